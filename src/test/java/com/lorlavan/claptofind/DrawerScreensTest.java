/*
 * Covers the drawer's screens, reaching each row through MainScreenTest's openMain, openDrawer and
 * tapDrawerRow by adapter position: 2 remove ads, 4 more apps, 5 FAQ, 6 language and 7 contact.
 * Started activities are only recorded, so each test takes the intent from main's shadow and
 * builds the next screen itself. TestState.reset runs before each test and again inside tests,
 * where it stands for a new start that must keep the saved choices.
 */
package com.lorlavan.claptofind;

import static com.lorlavan.claptofind.MainScreenTest.openMain;
import static com.lorlavan.claptofind.MainScreenTest.openDrawer;
import static com.lorlavan.claptofind.MainScreenTest.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.lorlavan.claptofind.billing.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Drawer screens: language (L1), FAQ (F1), contact and more apps (C1), remove ads (R1) and ads (AD). */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Before
    public void reset() {
        TestState.reset();
    }

    /**
     * The quick-access heading is the visible string used to tell which language is applied.
     */
    private static String quickAccessLabel(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textViewQuickAccess)).getText().toString();
    }

    @Test
    public void languageChangeSwitchesAVisibleStringAndSurvivesARestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        // The default test configuration shows English.
        assertEquals("Quick access", quickAccessLabel(main));
        openDrawer(main);
        tapDrawerRow(main, 6);

        ChooseLanguageActivity language = Robolectric.buildActivity(ChooseLanguageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = language.findViewById(R.id.languageRecycler);
        // Six languages; the later check for "Akses cepat" depends on what sits at position 3, so
        // reordering the list changes the result.
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // Indonesian
        language.findViewById(R.id.applyLanguageButton).performClick();
        assertTrue(language.isFinishing());

        // Back on the main screen, it restarts itself in the new language.
        controller.pause().resume();
        assertTrue(main.isFinishing());
        // The new copy is built from the intent that main started.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Akses cepat", quickAccessLabel(again));

        // A new start, with the device's English configuration, keeps the chosen language.
        RuntimeEnvironment.setQualifiers("en");
        TestState.reset();
        assertEquals("Akses cepat", quickAccessLabel(openMain()));
    }

    @Test
    public void faqListsQuestionsAndATapOpensItsAnswer() {
        MainActivity main = openMain();
        openDrawer(main);
        tapDrawerRow(main, 5);
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = faq.findViewById(R.id.QsAnsList);
        // getChildCount counts laid-out rows, not adapter items: five questions are on screen.
        assertEquals(5, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Q: How do I find my phone?", ((TextView) first.findViewById(R.id.qs)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ans).getVisibility());

        // Idling after the click lets the adapter bind the rows again.
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again instead of reusing first, since binding again may give it a
        // different view.
        View opened = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, opened.findViewById(R.id.ans).getVisibility());
        // Only the tapped question opens; the next one stays closed.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ans).getVisibility());
    }

    @Test
    public void contactAndMoreAppsSendTheirIntentsAndMoreAppsNeedsANetwork() {
        MainActivity main = openMain();
        openDrawer(main);
        tapDrawerRow(main, 7);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail address comes from the contact_email string resource.
        assertEquals("mailto:" + main.getString(R.string.contact_email), mail.getDataString());

        // Row 4 is tapped twice: first with the default network, then with none.
        tapDrawerRow(main, 4);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the second tap must start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapDrawerRow(main, 4);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void contactDialogAfterTheTryDialogSendsMailOnce() {
        MainActivity main = openMain();
        main.initTryUsingDialog(main.getString(R.string.tryapp_text), true);
        // Cancelling the try dialog sets up the next main screen to offer contact.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        // A second main screen is opened, and its latest dialog is expected to hold the contact
        // button.
        MainActivity next = openMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContact).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(next).getNextStartedActivity().getAction());
        // After one mail is sent, the contact dialog may not be shown again.
        assertFalse(Utility.canShowContactInfoDialog());
    }

    @Test
    public void applyWithoutPickingKeepsTheLanguage() {
        // French is stored before the screen opens, so applying with nothing picked must leave it
        // as it is.
        Utility.setLocale(RuntimeEnvironment.getApplication(), "fr");
        ChooseLanguageActivity language = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        language.findViewById(R.id.applyLanguageButton).performClick();
        assertEquals("fr", Utility.getLocale(language));
        assertEquals("Accès rapide", quickAccessLabel(openMain()));
    }

    @Test
    public void removeAdsStaysUnpaidWithoutBillingAndAPurchaseFromBillingRemovesTheAds() throws Exception {
        MainActivity main = openMain();
        View banner = main.findViewById(R.id.bannerIdAddView);
        // Before any purchase the banner holder has an ad view in it.
        assertTrue(((ViewGroup) banner).getChildCount() > 0);

        openDrawer(main);
        // Without a billing connection the remove-ads row starts nothing and the flag stays false.
        tapDrawerRow(main, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(MainActivity.isRemoveAdsActive);

        // The private field is read by name, so renaming mBillingManager breaks this test.
        BillingManager billing = ReflectionHelpers.getField(main, "mBillingManager");
        // A Purchase is built from JSON naming the remove-ads product with purchaseState 0, as
        // Play Billing would return it.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorlavan.claptofind\","
                + "\"productId\":\"com.lorlavan.claptofind.removeads\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
        // The listener is called directly with an OK response and that one purchase.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        assertTrue(MainActivity.isRemoveAdsActive);
        // The banner is hidden on the screen that is already open.
        assertEquals(View.GONE, main.findViewById(R.id.adview).getVisibility());

        // After a restart no banner is added, on the main screen or the language screen.
        TestState.reset();
        MainActivity again = openMain();
        assertTrue(MainActivity.isRemoveAdsActive);
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.bannerIdAddView)).getChildCount());
        ChooseLanguageActivity language = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.addViewForSetting)).getChildCount());

        // Nor does the next process start prepare an app-open ad for the splash.
        ClapToFindApplication app = (ClapToFindApplication) RuntimeEnvironment.getApplication();
        // onCreate is called again on the same application object to replay a process start.
        app.onCreate();
        assertFalse(app.canShowAds);
    }
}
