// Stand-in for the Megvii liveness engine (native library with a licence check, not served): only the detection
// step and failure types that DetectionTrace records.
package com.megvii.livenessdetection;

public class Detector {

    public enum DetectionType {
        NONE, DONE, BLINK, MOUTH, POS_YAW, POS_YAW_LEFT, POS_YAW_RIGHT, POS_PITCH, POS_PITCH_UP, POS_PITCH_DOWN, AIMLESS
    }

    public enum DetectionFailedType {
        NOTVIDEO, ACTIONBLEND, TIMEOUT, MASK, TOOMANYFACELOST, FACELOSTNOTCONTINUOUS, FACENOTCONTINUOUS
    }
}
