package com.almenix.viewmodel;

/**
 * Runs the presenter's login check off the caller's thread, so that constructing the presenter
 * returns before the stored token is read.
 */
class LoginCheckThread extends Thread {
    final UserTermsPresenter presenter;

    LoginCheckThread(UserTermsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.checkLogin();
    }
}
