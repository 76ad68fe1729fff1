package com.midavel.otappcargo.service.Callback;

import com.midavel.otappcargo.service.model.Agent;

/**
 * Result of the Sign-In call.
 */
public interface LoginCallback {

    void onSuccess(Agent agent);

    void onError(String errorResponse);
}
