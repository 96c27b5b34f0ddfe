/*
 * Decides when to ask the user to rate the app, using a private preferences file that holds the
 * first launch time, a launch count and an opt-out flag. onCreate must run on each launch to keep
 * the time and count current. showRateDialogIfNeeded compares them with the static Config and
 * shows a three-button dialog once both thresholds are met and the user has not opted out. Rating,
 * when a store app opens, and declining both set the opt-out flag. Later clears the date and
 * count, so both thresholds start over.
 */
package com.belvinex.irregularverbs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    /**
     * The value is a long, so a day count times it is computed in long and cannot overflow int.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Every call reads this shared value, and init replaces it. The default asks after 7 days and
     * 10 launches.
     */
    private static Config sConfig = new Config();

    /**
     * Criterios para pedir la valoración: días desde el primer inicio y número de inicios.
     */
    public static class Config {
        private int mCriteriaInstallDays;
        private int mCriteriaLaunchTimes;

        public Config() {
            // Default thresholds: at least 7 days since the first launch and at least 10 launches.
            this(7, 10);
        }

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.mCriteriaInstallDays = criteriaInstallDays;
            this.mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public interface Callback {
    }

    /**
     * Only showRateDialogIfNeeded reads the thresholds, so the new values apply from its next
     * call.
     */
    public static void init(Config config) {
        sConfig = config;
    }

    /**
     * Guarda la fecha del primer inicio y cuenta los inicios de la app.
     */
    public static void onCreate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A stored 0 means no first launch has been recorded, so the date is written once and
        // later launches keep it.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0)
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        // Counts this launch. On the very first launch the count goes from 0 to 1.
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.commit();
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // With no stored date the default is now, so the elapsed time is about zero and the day
        // criterion fails.
        long installDate = pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        // Any one condition is enough to skip the dialog. With the defaults, 10 launches 6 days
        // after the first give 6 days < 7 days, so the method returns false; at 7 days the dialog
        // shows.
        if (pref.getBoolean(KEY_OPT_OUT, false)
                || pref.getInt(KEY_LAUNCH_TIMES, 0) < sConfig.mCriteriaLaunchTimes
                || System.currentTimeMillis() - installDate < sConfig.mCriteriaInstallDays * DAY_MILLIS)
            return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(R.string.rta_dialog_title)
                .setMessage(R.string.rta_dialog_message)
                .setPositiveButton(R.string.rta_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Points at this app's own package on the store through the market
                                // scheme.
                                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    // The opt-out is saved only after startActivity returns. If
                                    // nothing handles the market URI, the exception skips this
                                    // line and the dialog comes back on a later launch.
                                    pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
                                } catch (ActivityNotFoundException e) {
                                    // Sin tienda de aplicaciones: se vuelve a preguntar en el siguiente inicio.
                                }
                            }
                        })
                .setNeutralButton(R.string.rta_dialog_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Se vuelve a preguntar cuando se cumplan de nuevo los criterios.
                                pref.edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).commit();
                                // The removed keys now read as 0, so onCreate writes the date as
                                // now and the count as 1. Both thresholds must then be met again.
                                onCreate(context);
                            }
                        })
                .setNegativeButton(R.string.rta_dialog_no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining sets the same flag as rating, so the dialog never
                                // shows again.
                                pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
                            }
                        });
        builder.create().show();
        // Returns true only when the dialog was shown. The user's choice arrives later through the
        // listeners.
        return true;
    }
}
