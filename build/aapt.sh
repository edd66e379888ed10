#!/usr/bin/env bash
# Called by the pom (generate-sources): Debian's aapt makes R for the app and for each AAR whose
# classes read their own R, and packs the resources into target/resources.ap_ for Robolectric.
set -euo pipefail
aars=$1
target=$2
args=()
# the JD pay SDK in stubs/ reads its strings through its own R
packages=(com.quanotor.author)
for aar in "$aars"/*/; do
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        args+=(-S "$aar/res")
    fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
if [ -d src/main/assets ]; then
    args+=(-A src/main/assets)
fi
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${args[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
