/*
 * Builds the navigation drawer panel for the cargo app and sends each of its entries to an
 * activity, a broadcast, a dialog or a toast. onCreate attaches the activity-scoped
 * NavigationDrawerModel. onCreateView inflates and binds the layout, reads the access roles
 * through DBHelper and decides which balance rows are visible. The host activity must then call
 * setUp to connect the DrawerLayout and toolbar. Each role-gated click handler opens a new
 * DBHelper and reads the roles again, so role changes saved in the database apply without
 * rebuilding the view. The language code lives in preferences and is toggled in place, after which
 * CargoActivity is restarted.
 */
package com.midavel.otappcargo.view.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.AgentBalance;
import com.midavel.otappcargo.service.model.Wallet;
import com.midavel.otappcargo.view.Activity.ActivityPrintTicketQR;
import com.midavel.otappcargo.view.Activity.Activity_OnBoarding;
import com.midavel.otappcargo.view.Activity.BTWrapperActivity;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.ChangePasswordActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.PrintTicketActivity;
import com.midavel.otappcargo.viewmodel.NavigationDrawerModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Drawer fragment that shows the agent's name, the balance entries the access roles allow, and
 * links to ticket, cargo, language, password and logout actions. The ticket, cargo and balance
 * actions are gated on role flags read fresh from the local database.
 */
public class FragmentDrawer extends Fragment {

    /**
     * Replaced by a fresh instance in onCreateView and in every role-gated click handler; onLogout
     * uses whichever instance was assigned last.
     */
    private DBHelper dbHelper;
    /**
     * Assigned only in setUp. Every click handler except onLogout closes the drawer through these,
     * so setUp must run before any other item can be tapped.
     */
    private View containerView;
    /**
     * Built in setUp and registered as the drawer listener; kept in a field so the posted runnable
     * can sync it a second time.
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * Roles read in onCreateView and read again only by onBalance; the other handlers read their
     * own local copy instead of this field.
     */
    private AccessRoles accessRoles;

    /**
     * Current language code, set only when the LANGUAGE preference is true at view creation. While
     * it is null, onChangeLanguage does nothing beyond closing the drawer.
     */
    private String sLanguage;
    /**
     * Scoped to the host activity, so other components of that activity get this same instance,
     * including the drawer handed to it in setUp.
     */
    private NavigationDrawerModel navigationDrawerModel;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.textViewAppVersion)
    TextView textViewAppVersion;
    @BindView(R.id.textViewChangeLanguage)
    TextView textViewChangeLanguage;
    @BindView(R.id.linearLayoutNDHome)
    LinearLayout linearLayoutNDHome;
    @BindView(R.id.linearLayoutNDBalance)
    LinearLayout linearLayoutNDBalance;
    @BindView(R.id.linearLayoutNDTPesaBalance)
    LinearLayout linearLayoutNDTPesaBalance;
    @BindView(R.id.linearLayoutNDTrackUpdate)
    LinearLayout linearLayoutNDTrackUpdate;
    @BindView(R.id.linearLayoutNDChangePassword)
    LinearLayout linearLayoutNDChangePassword;
    @BindView(R.id.linearLayoutNDChangeTPassword)
    LinearLayout linearLayoutNDChangeTPassword;
    @BindView(R.id.linearLayoutNDLogout)
    LinearLayout linearLayoutNDLogout;
    @BindView(R.id.linearLayoutNDChangeLanguage)
    LinearLayout linearLayoutNDChangeLanguage;
    @BindView(R.id.tableRowTPesa)
    TableRow tableRowTPesa;
    @BindView(R.id.tableRowFloat)
    TableRow tableRowFloat;

    private String sLatitude = "0";
    private String sLongitude = "0";

    @BindString(R.string.coming_soon)
    String comingSoon;
    @BindString(R.string.no_internet_connection)
    String noInternetConnection;
    @BindString(R.string.ticket_synch_successfully)
    String ticketSynchSuccessfully;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.permission_get_cargo_list)
    String permissionCargoListl;
    @BindString(R.string.permission_get_active_agent)
    String permissionGetActiveAgent;
    @BindString(R.string.you_dont_have_permission_to_print_duplicate_ticket)
    String permissionToPrintDuplicateTicket;
    @BindString(R.string.permission_get_passenger_list)
    String permissionGetPassengerList;
    @BindString(R.string.you_dont_have_permission_to_show_balance)
    String youDontHavePermssionToshowBalance;
    @BindString(R.string.your_balance_is)
    String yourBalanceIs;
    @BindString(R.string.something_went_wrong_try_again)
    String somethingWentWrong;
    @BindString(R.string.it_may_take_time_synch_ticket_please_wait)
    String synchTicketPleaseWait;
    @BindString(R.string.you_dont_have_permission)
    String you_dont_have_permission;

    String bookingID = "";
    String bookingTime = "";
    String Ticket_Id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireActivity throws IllegalStateException if the fragment is not attached; the
        // context passed next is that same activity.
        navigationDrawerModel = ViewModelProviders.of(requireActivity()).get(NavigationDrawerModel.class);
        navigationDrawerModel.setContext(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_navigation_drawer, container, false);
        // Binding has to come before any bound view is used below; it also connects every @OnClick
        // handler to the views of this layout.
        ButterKnife.bind(this, view);

        dbHelper = new DBHelper(getActivity());
        // The roles come from the local database, and the agent name and every visibility decision
        // below rest on this single read.
        accessRoles = dbHelper.getAllAccessRoles();
        textViewUserName.setText(accessRoles.getsAgentName());
        // Hides any soft keyboard still open from the previous screen, using this view's window
        // token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Boolean bLanguage = AppConstants.Preferences.getBooleanPreference(getActivity().getApplicationContext(), AppConstants.Keys.LANGUAGE, false);
        // The label is rewritten only when the LANGUAGE flag is set and a code is stored,
        // otherwise the layout's text stays. A saved "en" gets one text, and any other code gets
        // "Change language".
        if (bLanguage) {
            sLanguage = AppConstants.Preferences.getStringPreference(getActivity().getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE);
            if (sLanguage != null) {
                if (sLanguage.equals("en")) {
                    textViewChangeLanguage.setText("Badili lugha");
                } else {
                    textViewChangeLanguage.setText("Change language");
                }
            }
        }

        // The balance rows are hidden unless the float role is "1" and the wallet list is non-null
        // and non-empty. Every branch sets all four views explicitly, so nothing depends on their
        // default visibility in the layout.
        if (accessRoles.getsIsGrantedToShowFloat().equals("1")) {
            ArrayList<Wallet> walletArrayList = accessRoles.getWalletArrayList();
            if (walletArrayList != null) {
                if (walletArrayList.size() != 0) {
                    Boolean showTpesa = false;
                    Boolean showFlot = false;
                    // Scans the whole list, so wallet order and duplicates do not matter. Id "2"
                    // turns on the TPesa entry and row, and id "1" the float entry and row. For
                    // example, ids ["1","3"] show only the float pair, and ["2","1"] show both.
                    for (int i = 0; i < walletArrayList.size(); i++) {
                        Wallet wallet = walletArrayList.get(i);
                        if (wallet.getsWalletId().equals("2")) {
                            showTpesa = true;
                        }
                        if (wallet.getsWalletId().equals("1")) {
                            showFlot = true;
                        }
                    }
                    if (showTpesa) {
                        linearLayoutNDTPesaBalance.setVisibility(View.VISIBLE);
                        tableRowTPesa.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutNDTPesaBalance.setVisibility(View.GONE);
                        tableRowTPesa.setVisibility(View.GONE);
                    }
                    if (showFlot) {
                        linearLayoutNDBalance.setVisibility(View.VISIBLE);
                        tableRowFloat.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutNDBalance.setVisibility(View.GONE);
                        tableRowFloat.setVisibility(View.GONE);
                    }
                } else {
                    linearLayoutNDTPesaBalance.setVisibility(View.GONE);
                    tableRowTPesa.setVisibility(View.GONE);
                    linearLayoutNDBalance.setVisibility(View.GONE);
                    tableRowFloat.setVisibility(View.GONE);
                }
            } else {
                linearLayoutNDTPesaBalance.setVisibility(View.GONE);
                tableRowTPesa.setVisibility(View.GONE);
                linearLayoutNDBalance.setVisibility(View.GONE);
                tableRowFloat.setVisibility(View.GONE);
            }
        } else {
            linearLayoutNDTPesaBalance.setVisibility(View.GONE);
            tableRowTPesa.setVisibility(View.GONE);
            linearLayoutNDBalance.setVisibility(View.GONE);
            tableRowFloat.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Changes the locale on this fragment's Resources configuration. Only resources loaded
     * afterwards use it, which is why onChangeLanguage restarts CargoActivity after calling it.
     * Nothing is saved here.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * The host calls this once the fragment exists. fragmentId is looked up in the activity layout
     * and must be the drawer child of drawerLayout, because every closeDrawer call in this class
     * passes that view and DrawerLayout rejects a view that is not a drawer.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu so it can reflect the drawer being open or closed.
                getActivity().invalidateOptionsMenu();
            }


            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar while the drawer moves. slideOffset runs from 0 when closed to
                // 1 when open, so alpha goes from 1 down to 0.5; at offset 0.5 the alpha is 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        // The first sync sets the toggle icon right away. The posted run repeats it after the
        // pending layout pass, when the drawer's restored open or closed state is known.
        actionBarDrawerToggle.syncState();
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        drawerLayout.post(new Runnable() {

            @Override
            public void run() {
                actionBarDrawerToggle.syncState();
            }
        });

        // Hands the drawer and its panel to the shared model, so code holding the model can reach
        // them.
        navigationDrawerModel.setDrawer(drawerLayout, containerView);

    }

    @OnClick(R.id.linearLayoutNDBalance)
    void onBalance() {
        // Reads the roles again so a change saved after the view was built is applied; the field
        // is updated as well.
        dbHelper = new DBHelper(getActivity());
        accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedToShowFloat().equals("1")) {
            // Full-screen translucent dialog. requestWindowFeature has to run before
            // setContentView, or Android throws.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
            //set content
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so Back and outside taps do not close it; only the textViewBack link
            // does.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_dialog_balance);

            ArrayList<AgentBalance> agentBalanceArrayList = accessRoles.getAgentBalanceArrayList();
            String sBalance = "";
            // Builds one line per balance entry as currency, " : ", balance and a newline. For
            // entries (A, 10) and (B, 5) the text is "A : 10\nB : 5\n". An empty list leaves the
            // text empty.
            for (int i = 0; i < agentBalanceArrayList.size(); i++) {
                AgentBalance agentBalance = agentBalanceArrayList.get(i);
                sBalance = sBalance + agentBalance.getsCurrency() + " : " + agentBalance.getsBalance() + "\n";
            }

            TextView textViewBalance = (TextView) dialog.findViewById(R.id.textViewBalance);
            textViewBalance.setText(sBalance);

            TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
            textViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            //now that the dialog is set up, it's time to show it
            dialog.show();
        } else {
            Toast.makeText(getActivity(), youDontHavePermssionToshowBalance, Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, so the drawer closes whether the dialog or the denial toast is
        // shown.
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDTPesaBalance)
    void onTPesaBalance() {
        commingSoon();
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDTrackUpdate)
    void onTrackUpdate() {
        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        // Gated on the cargo-ticket role. The boolean PreTag extra is set to true for
        // BTWrapperActivity to read.
        if (accessRoles.getsIsGrantedForCargoTicket().equals("1")) {
            Intent intent = new Intent(getActivity(), BTWrapperActivity.class);
            intent.putExtra("PreTag",true);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.Pre_print_msg), Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDPrintTicket)
    void onPrintTicket() {
        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        // This handler checks the print-ticket role. The flags start PrintTicketActivity in a new
        // task and clear any activities above an existing copy of it.
        if (accessRoles.getsIsGrantedForPrintTicket().equals("1")) {
            Intent intent = new Intent(getActivity(), PrintTicketActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), permissionToPrintDuplicateTicket, Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.linearLayoutNDPrintTicketQr)
    void onPrintTicketQr() {
        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        // Checks the cargo-ticket role, not the print-ticket role used by onPrintTicket, yet shows
        // the same denial message.
        if (accessRoles.getsIsGrantedForCargoTicket().equals("1")) {
            Intent intent = new Intent(getActivity(), ActivityPrintTicketQR.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), permissionToPrintDuplicateTicket, Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDOnboarding)
    void onClickOnBoarding() {

        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedForCargoTicket().equals("1")) {
            Intent intent = new Intent(getActivity(), Activity_OnBoarding.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.on_boarding_msg), Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDOffboarding)
    void onClickOffBoarding() {
        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedForCargoTicket().equals("1")) {
            // Sends an implicit broadcast with action "Off_Boarding" instead of starting an
            // activity. Whatever receiver is registered for that action does the work, and nothing
            // happens if none is.
            Intent i = new Intent("Off_Boarding");
            getActivity().sendBroadcast(i);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.off_boarding_msg), Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDtrack_order)
    void onTrackOrder() {

        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedForCargoTicket().equals("1")) {
            // Same broadcast pattern, with action "track_order".
            Intent i = new Intent("track_order");
            getActivity().sendBroadcast(i);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.track_order_msg), Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDscan_order)
    void onScanOrder() {

        dbHelper = new DBHelper(getActivity());
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedForCargoTicket().equals("1")) {
            // Same broadcast pattern, with action "scan_order".
            Intent i = new Intent("scan_order");
            getActivity().sendBroadcast(i);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.scan_order_msg), Toast.LENGTH_LONG).show();
        }
        drawerLayout.closeDrawer(containerView);
    }



    @OnClick(R.id.linearLayoutNDChangeLanguage)
    void onChangeLanguage() {
        // The drawer closes first, even when sLanguage is null and nothing else happens.
        drawerLayout.closeDrawer(containerView);
        if (sLanguage != null) {
            // Toggles between two codes: "en" becomes "sw", and any other stored value becomes
            // "en".
            if (sLanguage.equals("en")) {
                sLanguage = "sw";
            } else {
                sLanguage = "en";
            }
            setLocale(sLanguage);
            // Both preferences are saved so the next onCreateView finds the flag true and reads
            // this code back.
            AppConstants.Preferences.setBooleanPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LANGUAGE, true);
            AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE, sLanguage);
            // Starting CargoActivity with CLEAR_TOP drops the screens above it and recreates it,
            // so its text loads with the new locale.
            Intent intent = new Intent(getActivity(), CargoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @OnClick(R.id.linearLayoutNDChangePassword)
    void onChangePassword() {
        // Opened without any role check, unlike the ticket and cargo entries.
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDChangeTPassword)
    void onChangeTransactionPassword() {
        commingSoon();
        drawerLayout.closeDrawer(containerView);
    }


    /**
     * Shared toast for the TPesa balance and transaction-password entries.
     */
    private void commingSoon() {
        Toast.makeText(getActivity(), comingSoon, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.linearLayoutNDLogout)
    void onLogout() {
        // Unlike the other handlers this one never closes the drawer; on confirm the host activity
        // is finished instead. The dialog is not cancelable, so only textViewBack dismisses it
        // without logging out.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        //set content
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_logout);

        TextView textViewSubmit = (TextView) dialog.findViewById(R.id.textViewSubmit);

        TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved tab is reset to 0 on every confirmed logout, online or offline.
                AppConstants.Preferences.setIntPreferences(getActivity(), AppConstants.Keys.SELECTED_TAB, 0);
                // Online, the stored username and password are cleared and the agents, standing
                // buses and access roles tables are wiped. Offline, only LOGIN_STATUS is set to
                // false, so the credentials and tables stay. dbHelper here is the instance last
                // assigned by onCreateView or a click handler.
                if (AppConstants.isConnected(getActivity())) {
                    AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();
                    dbHelper.deleteAllAccessRoles();
                } else {
                    AppConstants.Preferences.setBooleanPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_STATUS, false);
                }

                dialog.dismiss();
                // LoginActivity starts before the host finishes, so the user lands on login with
                // the host removed from the back stack.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        dialog.show();
    }

}
