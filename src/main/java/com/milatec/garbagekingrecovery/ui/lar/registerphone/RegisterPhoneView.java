/*
 * View callbacks a phone-step presenter can trigger: start a countdown, open the next page.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerphone;

import com.milatec.frame.ui.BaseView;

public interface RegisterPhoneView extends BaseView {

    void startCountdown();

    void openRegisterPsd();

}
