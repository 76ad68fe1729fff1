/*
 * Holds the navigation drawer and its content view, with the context and user set from outside.
 * setDrawer must be called before onHome, because onHome closes the drawer on that stored view.
 */
package com.midavel.otappcargo.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;

import com.midavel.otappcargo.service.model.Agent;

public class NavigationDrawerModel extends ViewModel {

    private Context context;
    private Agent user;
    private DrawerLayout drawerLayout;
    private View containerView;

    public void setUser(Agent user) {
        this.user = user;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDrawer(DrawerLayout drawerLayout, View containerView) {
        this.drawerLayout = drawerLayout;
        this.containerView = containerView;
    }

    public void onHome() {
        drawerLayout.closeDrawer(containerView);
    }
}
