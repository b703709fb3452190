/*
 * Drives MainActivity's consent flow: setup queues a status update on the requester's executor,
 * the first start shows a form dialog and the answer is stored under consent_status. Later starts,
 * a missing network and a second form load are checked against that stored value and the dialogs
 * shown. The start helper waits for the executor and then the main looper, so both the background
 * update and the callbacks it posts have run before assertions read status or dialogs.
 */
package com.quaronex.otgchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import app.ui.ConsentFormController;
import consentapi.FormError;
import consent.ConsentComponents;
import consent.FormFactory;
import consent.FormView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import params.ConsentRequestParams;
import tasks.ConsentUpdateTask;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private static ActivityController<MainActivity> start() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // An empty task waited on behind the update queued during setup: with in-order execution,
        // its return means that update has finished, and the looper idle then runs what it posted
        // to the main thread.
        c.get().consentManager.requester.executor.submit(() -> {}).get();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static int status(MainActivity a) {
        // Reads the stored status, giving 0 when nothing has been stored yet.
        return a.consentManager.store.preferences.getInt("consent_status", 0);
    }

    private static FormView view(Dialog d) {
        // The form view is the first child of the dialog's content frame.
        return (FormView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void firstStartShowsFormAnswerClosesItNextStartOffersNone() throws Exception {
        MainActivity a = start().get();
        assertEquals(2, status(a));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Back presses cannot dismiss the form, so it closes only through an answer.
        assertFalse(shadowOf(d).isCancelable());
        FormView v = view(d);
        // The page was told through evaluated JavaScript that the message was presented.
        assertTrue(shadowOf(v).getLastEvaluatedJavascript().contains("\"UMP_messagePresented\""));
        assertTrue(shadowOf(v).getLastLoadDataWithBaseURL().data.contains("href=\"consent:accept\""));
        // Following the consent:accept link is intercepted (true), stores 3 and closes the dialog.
        assertTrue(v.client.shouldOverrideUrlLoading(v, "consent:accept"));
        assertEquals(3, status(a));
        assertFalse(d.isShowing());

        // A second start in the same test reuses the stored preferences, so the status stays 3.
        MainActivity next = start().get();
        assertEquals(3, status(next));
        // On this start the form factory holds no config, so no form was prepared.
        assertNull(((FormFactory) ConsentComponents.get(next).formFactorySupplier.get()).configRef.get());
        next.loadConsentForm();
        ShadowLooper.idleMainLooper();
        // Asking for the form again opens nothing: the latest dialog is still the first one.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkFailsOnMainThreadWithoutForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        MainActivity a = start().get();
        // With no active network no status is stored, leaving the default 0, and no dialog
        // appears.
        assertEquals(0, status(a));
        assertNull(ShadowDialog.getLatestDialog());
        FormError[] error = new FormError[1];
        a.consentManager.requester.executor.submit(new ConsentUpdateTask(a.consentManager.requester, a,
                new ConsentRequestParams(), f -> fail(), e -> error[0] = e)).get();
        // The task has returned, yet the failure callback has not run: it is posted to the main
        // thread and arrives only after the looper idles.
        assertNull(error[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(2, error[0].code);
    }

    @Test
    public void secondShowLoadsNewFormAndDestroyDismissesBoth() throws Exception {
        ActivityController<MainActivity> c = start();
        Dialog first = ShadowDialog.getLatestDialog();
        // Loading a form while one is up opens a second dialog with its own form view.
        new ConsentFormController(c.get()).onFormLoaded(view(first).client.form);
        ShadowLooper.idleMainLooper();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertNotSame(view(first), view(second));
        // Destroying the activity must dismiss every form dialog it opened, not only the latest.
        c.pause().stop().destroy();
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
