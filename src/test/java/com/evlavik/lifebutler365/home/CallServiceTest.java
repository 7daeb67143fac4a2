/*
 * Taps the Home phone button once the data index has loaded, then checks the confirmation dialog's
 * text and that its call button starts a dial intent for the service number.
 */
package com.evlavik.lifebutler365.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The Home phone button asks whether to call the customer service number and dials it.
 */
public class CallServiceTest extends HomeTestCase {

    @Test
    public void homePhoneButtonDialsServiceNumber() throws Exception {
        View home = startHome();
        // The number comes from the data index, so the button is tapped only after that index
        // holds entries.
        waitUntil(() -> App.getDataIndex().size() > 0);
        home.findViewById(R.id.phone_order_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.whetherCall) + "400-000-0000", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        dialog.findViewById(R.id.call_tv).performClick();
        // started takes the dial intent off main's started list.
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
