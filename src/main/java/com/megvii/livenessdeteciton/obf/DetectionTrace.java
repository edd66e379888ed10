/*
 * Builds a text trace of liveness events, one per line, as milliseconds since the first logged
 * event, a colon and a one-letter code. Detection types use capital letters and failure types use
 * lowercase ones. All public methods are synchronized on the shared builder and start time. reset
 * starts a fresh trace, and toString returns it.
 */
package com.megvii.livenessdeteciton.obf;

import com.megvii.livenessdetection.Detector;

public final class DetectionTrace {
  private StringBuilder trace;
  /**
   * A value of -1 means nothing is logged yet; the first event sets the clock, so its line starts
   * with 0.
   */
  private long startTime = -1;

  public DetectionTrace() {
    trace = new StringBuilder();
  }

  public final synchronized void logDetectionType(Detector.DetectionType detectionType) {
    // Null input appends nothing and does not start the clock.
    if (detectionType == null) {
      return;
    }
    appendElapsed();
    // An enum constant with no case keeps this empty string, so its line holds only the time and
    // colon.
    String result = "";
    switch (detectionType) {
      case NONE:
        result = "N";
        break;
      case DONE:
        result = "D";
        break;
      case BLINK:
        result = "E";
        break;
      case MOUTH:
        result = "M";
        break;
      case POS_YAW:
        result = "Y";
        break;
      case POS_YAW_LEFT:
        result = "L";
        break;
      case POS_YAW_RIGHT:
        result = "R";
        break;
      case POS_PITCH:
        result = "P";
        break;
      case POS_PITCH_UP:
        result = "U";
        break;
      case POS_PITCH_DOWN:
        // This writes the same letter as DONE.
        result = "D";
        break;
      case AIMLESS:
        result = "A";
        break;
    }
    trace.append(result);
    trace.append("\n");
  }

  public final synchronized void logDetectionFailedType(Detector.DetectionFailedType detectionFailedType) {
    if (detectionFailedType == null) {
      return;
    }
    appendElapsed();
    String result = "";
    switch (detectionFailedType) {
      case NOTVIDEO:
        result = "n";
        break;
      case ACTIONBLEND:
        result = "b";
        break;
      case TIMEOUT:
        result = "t";
        break;
      case MASK:
        result = "m";
        break;
      case TOOMANYFACELOST:
        result = "o";
        break;
      case FACELOSTNOTCONTINUOUS:
        result = "l";
        break;
      case FACENOTCONTINUOUS:
        result = "c";
        break;
    }
    trace.append(result);
    trace.append("\n");
  }

  /**
   * Callers hold the lock. For example, events at the start and 350 ms later give "0:N\n350:E\n".
   */
  private void appendElapsed() {
    if (startTime == -1) {
      startTime = System.currentTimeMillis();
    }
    trace.append(System.currentTimeMillis() - startTime);
    trace.append(":");
  }

  public final synchronized void reset() {
    trace = new StringBuilder();
    // The next logged event restarts the clock at 0.
    startTime = -1;
  }

  @Override
  public final synchronized String toString() {
    return trace.toString();
  }
}
