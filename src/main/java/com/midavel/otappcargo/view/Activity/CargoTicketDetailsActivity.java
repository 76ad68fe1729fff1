/*
 * Shows the details of one booked cargo ticket. onCreate binds the layout with ButterKnife, reads
 * a TicketDetails passed in the launching intent and writes its fields into text views. The home
 * link, the back image and the system back key each show the shared AppConstants progress dialog
 * before finishing the activity. On every resume it checks that the default locale's language is
 * English, and otherwise sends the user to the system language settings.
 */
package com.midavel.otappcargo.view.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.model.TicketDetails;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public class CargoTicketDetailsActivity extends AppCompatActivity {

    @BindView(R.id.textViewBusName)
    TextView txtBusName;

    @BindView(R.id.textViewTicketNo)
    TextView txtTicketNo;

    @BindView(R.id.textViewDate)
    TextView txtDate;

    @BindView(R.id.textViewDepartureTime)
    TextView txtDepartureTime;

    @BindView(R.id.textViewFrom)
    TextView txtFrom;

    @BindView(R.id.textViewTo)
    TextView txtTo;

    @BindView(R.id.textViewCargoName)
    TextView txtCargoName;

    @BindView(R.id.textViewAmount)
    TextView txtAmount;

    @BindView(R.id.textViewNumberOfCargo)
    TextView txtNumberOfCargo;

    @BindView(R.id.textViewCargoWeight)
    TextView txtCargoWeight;

    @BindView(R.id.textViewHome)
    TextView txtBackToHome;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    ProgressDialog progressDialog;
    @BindString(R.string.Loading)
    String loading;
    private TicketDetails ticketDetails;
    private String sAppVersionPrint="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_ticket_details);
        // ButterKnife.bind must follow setContentView so the generated binding can find the views;
        // the bound fields are null until this line runs.
        ButterKnife.bind(this);

        imageViewBack.setVisibility(View.VISIBLE);
        // The launching intent must carry extras holding a TicketDetails parcelable under the key
        // TICKET_DETAILS; the lines below dereference it directly.
        ticketDetails = getIntent().getExtras().getParcelable("TICKET_DETAILS");

        sAppVersionPrint = "App Version N0.5";
        txtBusName.setText(ticketDetails.getBusName());
        txtFrom.setText(ticketDetails.getFrom());
        txtTo.setText(ticketDetails.getTo());
        txtTicketNo.setText(ticketDetails.getTicketNO());
        txtDate.setText(ticketDetails.getTravel_Date());
        // An empty departure time is replaced with NA on the model object itself, so any later
        // read of ticketDetails also sees NA.
        if (ticketDetails.getDeparture_Time().equals("")) {
            ticketDetails.setDeparture_Time("NA");
        }
        txtDepartureTime.setText(ticketDetails.getDeparture_Time());
        txtCargoName.setText(ticketDetails.getCargoName());
        txtNumberOfCargo.setText(ticketDetails.getNumberOfCargo());
        txtCargoWeight.setText(ticketDetails.getCargoWeight());
        txtAmount.setText(ticketDetails.getAmount());
    }

    @OnClick(R.id.textViewHome)
    void back() {
        // Shows the shared dialog only if none is already up, then finishes, returning to the
        // activity below in the back stack; the dialog is not dismissed here.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);

        this.finish();


    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);

        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, then the dialog is shown and finish() is called on the
        // same activity.
        super.onBackPressed();
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
        this.finish();
    }

    private void showProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(loading);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getDisplayLanguage names the language in the default locale's own language, so the check
        // below passes only for English: with a French default it returns français, not English.
        Log.d("Log","Language : "+Locale.getDefault().getDisplayLanguage());

        // This check runs on every resume: while the default locale's language does not display
        // as "English", it shows the toast, sets the default locale to English and jumps to the
        // system language settings. FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own
        // task.
        if(!Locale.getDefault().getDisplayLanguage().equals("English")){
            Toast.makeText(this, "This app supports only english language, Please select english language",
                    Toast.LENGTH_SHORT).show();
            // Locale.setDefault changes only this process's default locale, not the device
            // language, which the user changes in the settings screen opened next.
            Locale.setDefault(Locale.ENGLISH);

            Intent settings = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settings);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; this
        // has to happen here because attachBaseContext runs before onCreate inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
