/*
 * Checks the screens opened from the main menu, and the Invoker screen, under Robolectric.
 * openFromMenu() opens the main screen, clicks a menu row and checks that the started intent names
 * the expected class. It then builds that screen from the same intent, so the screen gets what the
 * menu sent it. The knowledge screen is checked for each of its three topics, for paging that
 * stops at both ends and for its scroll reset; the more screen is checked for its rows and icon,
 * and Invoker for its banner and logged callback.
 */
package com.bravavo.mymagichypnotism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrorio.AdViewLayout;
import com.selrorio.Invoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Clicks the main menu's item and starts the screen that it asks for. */
	static <T extends Activity> T openFromMenu(int position, Class<T> screen) {
		// The main screen loads myhysi as it opens, so that length is registered first, as the
		// main screen's tests do.
		BravaVoHypnotismActivityTest.track(R.raw.myhysi, 95000);
		BravaVoHypnotismActivity main = Robolectric.setupActivity(BravaVoHypnotismActivity.class);
		shadowOf((ListView) main.findViewById(R.id.mylistview)).performItemClick(position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void knowledgeReadsItsTopicAPageAtATimeClampedAtBothEnds() {
		int[] topics = {R.array.firstarr, R.array.secondarr, R.array.thirdarr};
		// Menu rows 0 to 2 open the topics firstarr, secondarr and thirdarr, each starting on page
		// 1 of its page count.
		for (int chooseid = 0; chooseid < 3; chooseid++) {
			knowledge screen = openFromMenu(chooseid, knowledge.class);
			String[] pages = screen.getResources().getStringArray(topics[chooseid]);
			assertEquals(pages[0], text(screen, R.id.tvcontent));
			assertEquals("1/" + pages.length, text(screen, R.id.tvpage));
		}
		knowledge screen = openFromMenu(0, knowledge.class);
		String[] pages = screen.getResources().getStringArray(R.array.firstarr);
		View back = screen.findViewById(R.id.btback);
		View next = screen.findViewById(R.id.btnext);
		// Back on page 1 stays on page 1.
		back.performClick();
		assertEquals("1/" + pages.length, text(screen, R.id.tvpage));
		// A page taller than the screen, so that the reader can be scrolled down.
		((TextView) screen.findViewById(R.id.tvcontent)).setMinHeight(5000);
		// Layout has to run before the tall page can be scrolled.
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.sv).scrollTo(0, 40);
		assertEquals(40, screen.findViewById(R.id.sv).getScrollY());
		next.performClick();
		assertEquals(pages[1], text(screen, R.id.tvcontent));
		// Turning the page scrolls the reader back to the top.
		assertEquals(0, screen.findViewById(R.id.sv).getScrollY());
		// Starting from page 2, pages.length more clicks would go past the end, so the last page
		// shows that next stops there.
		for (int i = 0; i < pages.length; i++) {
			next.performClick();
		}
		assertEquals(pages.length + "/" + pages.length, text(screen, R.id.tvpage));
		assertEquals(pages[pages.length - 1], text(screen, R.id.tvcontent));
		back.performClick();
		assertEquals(pages[pages.length - 2], text(screen, R.id.tvcontent));
	}

	@Test
	public void moreListsEveryEntryWithTheMoreIcon() {
		MoreActivity screen = openFromMenu(4, MoreActivity.class);
		ListView list = screen.findViewById(R.id.mymorelistview);
		String[] entries = screen.getResources().getStringArray(R.array.mymorearr);
		assertEquals(entries.length, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(entries[1], ((TextView) row.findViewById(R.id.tvnotelist)).getText().toString());
		ImageView icon = row.findViewById(R.id.ivnotelist);
		// Checks that the row's icon drawable was loaded from R.drawable.more.
		assertEquals(R.drawable.more, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void invokerShowsTheBannerAndLogsItsCallback() {
		Invoker invoker = Robolectric.setupActivity(Invoker.class);
		assertTrue(((android.view.ViewGroup) invoker.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdViewLayout);
		// The banner calls adViewGeneric once it is attached to the window, so this log line
		// appears only after the banner is on screen.
		assertEquals("In adViewGeneric()", ShadowLog.getLogsForTag("AdView SDK").get(0).msg);
	}
}
