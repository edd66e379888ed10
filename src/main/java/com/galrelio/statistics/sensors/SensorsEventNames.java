/*
 * Event names for the Sensors Analytics SDK, usable as the eventName given to
 * SensorsTracker.track2 or trackTimerEnd2. The string values, not the field names, are what the
 * events carry.
 */
package com.galrelio.statistics.sensors;

public interface SensorsEventNames {

    /**
     * The field names start with ms while the values start with MSH_, so search by the value when
     * tracing a reported event.
     */
    String msLaunchApply = "MSH_LaunchApply";

    String msApplyCredit = "MSH_ApplyCredit";

    String inputFocus = "InputFocus";

    String inputBlur = "InputBlur";

    String clickModel = "ClickModel";

    String clickSearch = "ClickSearch";

    String clickCommodity = "ClickCommodity";

    String selectInstallmentCount = "SelectInstallmentCount";

    String viewCommodityDetailPage = "ViewCommodityDetailPage";

    String viewCommodityOrderDetailPage = "ViewCommodityOrderDetailPage";

    String fillReceiverAddress = "FillReceiverAddress";

    String clickRepayment = "ClickRepayment";

    String clickStroll = "ClickStroll";

    String clickFastRepayment = "ClickFastRepayment";

    String viewInvitationPage = "ViewInvitationPage";

    String startInvitation = "StartInvitation";

    String shareInvitation = "ShareInvitation";
}
