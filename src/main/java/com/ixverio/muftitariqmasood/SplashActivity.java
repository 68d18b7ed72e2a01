/*
 * Fetches app settings as JSON with Volley and stores the stream count and the first settings
 * entry in Constants. It then either shows an update dialog or opens the next screen. The path is
 * onCreate, then makeStringRequest and saveDataInConstants, then a version check. That check leads
 * to makeAlertDialog or straight to noUpdateAvailableORuserClickUpdateLater. When the request or
 * parsing fails, the spinner is hidden and a Refresh button is shown, which recreates the activity
 * to retry. SAThanPlayVideoActivity reads its ad unit IDs from the Constants.SETTINGS set here.
 */
package com.ixverio.muftitariqmasood;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixverio.muftitariqmasood.pojo.Setting;
import com.ixverio.muftitariqmasood.pojo.Stream;
import com.ixverio.muftitariqmasood.utils.Constants;
import com.ixverio.muftitariqmasood.utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * The response is expected to be a JSON object holding a "Streams" object and a "Settings"
     * array, as read by saveDataInConstants.
     */
    String settingsUrl = "https://apps.example/api/getSettings.php";
    MyApplication myApplication;
    ProgressBar progressBar;
    Button btnRefresh;
    /**
     * Holds the parse result; the local of the same name in saveDataInConstants shadows it.
     */
    boolean dataSaved = false;
    String TAG = "SActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.pbSplash);
        btnRefresh = findViewById(R.id.btnRefresh);

        myApplication = MyApplication.getInstance();
        // Resets the views on every creation, including after the Refresh button calls recreate(),
        // so the spinner shows while the new request runs.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (btnRefresh.getVisibility() == View.VISIBLE) {
            btnRefresh.setVisibility(View.GONE);
        }
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate() runs onCreate again, which resets the views and sends a fresh
                // settings request.
                recreate();
            }
        });
        makeStringRequest(settingsUrl);

    }

    private void makeStringRequest(String settUrl) {

        // A new queue is created for each request and stopped once it has answered.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, settUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping the queue ends its worker threads, because a new queue is made for each
                // request.
                requestQueue.stop();
                dataSaved = saveDataInConstants(response);
                if (dataSaved) {
                    // Version code of the installed app
                    int appVersionCode = 1;
                    try {
                        appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        // The app's own package is always installed.
                    }
                    // The server's appVersionCode must parse as an integer. A higher value than
                    // the installed version code shows the update dialog, any other proceeds.
                    if (appVersionCode < Integer.valueOf(Constants.SETTINGS.getAppVersionCode())) {
                        // For example, with installed version 5, a server value of "6" reaches
                        // this dialog, while "5" or "4" take the else branch.
                        makeAlertDialog(Constants.SETTINGS.getAppUpdateMsg(), Constants.SETTINGS.getAppUpdateLink());
                    } else {
                        //Let's proceed
                        noUpdateAvailableORuserClickUpdateLater();
                    }
                } else {
                    // On a parse failure, saveDataInConstants has already shown the JSON error in
                    // a long toast, so this short toast follows it.
                    makeToast("Kindly Check Your Internet Connection and then Click Refresh", Toast.LENGTH_SHORT);
                    makeRefreshBtnVisible();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ", Toast.LENGTH_SHORT);
                makeRefreshBtnVisible();

            }
        });

        requestQueue.add(stringRequest);

    }

    private void noUpdateAvailableORuserClickUpdateLater() {
        // A launch from a notification skips the stream and main screens and goes to the
        // ad-then-play flow, but only after the update check has passed.
        if (Constants.FROM_NOTIFICATION) {
            //If its from notification then Check Ad Settings and then show Add or Directly Play Video
            startActivity(new Intent(SplashActivity.this, SAThanPlayVideoActivity.class));
            finish();
        } else {
            // A disableLiveStream value of "1" always leads to MainActivity; otherwise
            // StreamActivity opens only when at least one stream is counted.
            if (Constants.SETTINGS.getDisableLiveStream().equals("1")) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {

                if (Constants.STREAM_COUNT > 0) {
                    startActivity(new Intent(SplashActivity.this, StreamActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    private boolean saveDataInConstants(String response) {
        boolean dataSaved = false;
        try {
            // Throws JSONException if the text is not a JSON object or a key is missing, and that
            // exception is caught below.
            JSONObject jsonObject = new JSONObject(response);

            // Parse the Stream Part
            JSONObject streamObj = jsonObject.getJSONObject("Streams");
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            Stream stream = gson.fromJson(streamObj.toString(), Stream.class);
            // The streamStatus string becomes the stream count; for example, "3" sets STREAM_COUNT
            // to 3, which later routes to StreamActivity.
            Constants.STREAM_COUNT = Integer.parseInt(stream.getStreamStatus());

            // Parse the Settings Part
            JSONArray settings = jsonObject.getJSONArray("Settings");
            Setting[] setting = gson.fromJson(settings.toString(), Setting[].class);
            // Only the first element of the Settings array is kept as the app's settings.
            Constants.SETTINGS = setting[0];

            dataSaved = true;

            return dataSaved;
        } catch (JSONException e) {
            makeToast(e.toString(), Toast.LENGTH_LONG);
            return dataSaved;
        }

    }
    /**
     * The dialog cannot be dismissed by back or by tapping outside, so the user must pick one of
     * its buttons.
     */
    private void makeAlertDialog(String updateMsg, final String updateUrl){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this, R.style.AlertDialogTheme);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Update Available");
        alertDialog.setMessage(updateMsg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty update URL from the server selects the Play Store path instead of a
                // custom link.
                if (!updateUrl.equals("")) {

                    //If Custom update Url is set from server
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                    startActivity(intent);
                    Log.i(TAG, "Alert updateUrl " + updateUrl);
                    finish();
                } else {
                    //Update App from Google Play Market

                    final String appPackageName = getPackageName(); // package name of the app
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        finish();
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        finish();
                    }
                }

            }
        });
        String updateType = Constants.SETTINGS.getAppUpdateType();
        // Update type "0" adds an Update Later button that continues normally. Any other value
        // leaves only Update Now, so the app cannot be used past this dialog.
        if (updateType.equals("0")) {
            alertDialog.setNegativeButton("Update Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    noUpdateAvailableORuserClickUpdateLater();

                }
            });
            //creating alert dialog
            AlertDialog dialog = alertDialog.create();


            //showing alert dialog
            dialog.show();
        } else {
            //creating alert dialog
            AlertDialog dialog = alertDialog.create();

            //showing alert dialog
            dialog.show();
        }
    }

    /**
     * Only Toast.LENGTH_LONG gives a long toast; any other value shows a short one.
     */
    private void makeToast(String msg, int length) {
        if (length == Toast.LENGTH_LONG) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Swaps the spinner for the Refresh button after a failed load, so the user can retry.
     */
    private void makeRefreshBtnVisible() {
        if (btnRefresh.getVisibility() == View.GONE) {
            btnRefresh.setVisibility(View.VISIBLE);
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }

    }
}
