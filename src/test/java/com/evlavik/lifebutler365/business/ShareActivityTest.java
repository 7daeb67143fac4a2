/*
 * Goes from the Business tab through My distribution to the invite screen and checks that the
 * shown referral key is the logged-in member's phone. Tapping share must start a chooser that
 * wraps a SEND intent whose text contains that phone.
 */
package com.evlavik.lifebutler365.business;

import android.content.Intent;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.business.MyDistributionActivity;
import com.evlavik.lifebutler365.ui.activity.business.ShareActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "invite" on My distribution shows the member's referral key (its phone) and hands it to the share sheet.
 */
public class ShareActivityTest extends ServerTestCase {

    @Test
    public void showsAndSharesTheReferralPhone() throws Exception {
        loginWithToken("seed-token-1");
        MyDistributionActivity distribution = Screens.open(Screens.businessTab(), R.id.My_distribution_tv, MyDistributionActivity.class);
        ShareActivity activity = Screens.open(distribution, R.id.invite_tv, ShareActivity.class);
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.rec_phone_tv)).getText().toString());

        activity.findViewById(R.id.share_tv).performClick();
        // Robolectric records started intents instead of starting them. The recorded intent is the
        // chooser, with the actual send intent carried in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // contains is used because only the phone inside the shared text is fixed.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("13800000001"));
    }
}
