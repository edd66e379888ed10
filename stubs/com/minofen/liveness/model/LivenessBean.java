// Stand-in for the ZA liveness SDK's result bean: the result code, the best frame (base64 JPEG) and a message.
package com.minofen.liveness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LivenessBean implements Parcelable {

    public int result;
    public String bestImage;
    public String resultMsg;

    public LivenessBean() {
    }

    protected LivenessBean(Parcel in) {
        result = in.readInt();
        bestImage = in.readString();
        resultMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(bestImage);
        dest.writeString(resultMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivenessBean> CREATOR = new Creator<LivenessBean>() {
        @Override
        public LivenessBean createFromParcel(Parcel in) {
            return new LivenessBean(in);
        }

        @Override
        public LivenessBean[] newArray(int size) {
            return new LivenessBean[size];
        }
    };
}
