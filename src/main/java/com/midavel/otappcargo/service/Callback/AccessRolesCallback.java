/*
 * The success method receives the parsed roles reply, and the error method receives a message
 * string.
 */
package com.midavel.otappcargo.service.Callback;

import com.midavel.otappcargo.service.model.AgentRolesResponse;

/**
 * Result of the Get-Roles call.
 */
public interface AccessRolesCallback {

    void onAccessRolesSuccess(AgentRolesResponse data);

    void onAccessRolesError(String data);
}
