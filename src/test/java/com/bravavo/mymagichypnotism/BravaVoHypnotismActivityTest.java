/*
 * Drives the main player screen under Robolectric, checking its menu, banner and track times, and
 * the per-second tick that moves the seek bar, the elapsed time and the countdown. It also checks
 * what play, pause, next, stop, seeking, back and the countdown end do. Each test gets the three
 * track lengths from giveTrackLengths(), opens the screen with open(), acts through click(), and
 * lets time pass with seconds(); the controller and activity fields carry the screen between these
 * helpers. Tests that expect an exit call trapExit() so System.exit throws ExitCalled, and
 * allowExit() removes that manager after every test.
 */
package com.bravavo.mymagichypnotism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrorio.AdViewLayout;

import java.security.Permission;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BravaVoHypnotismActivityTest {

	/** Thrown by the test's security manager where the app calls System.exit. */
	static class ExitCalled extends SecurityException {
	}

	ActivityController<BravaVoHypnotismActivity> controller;
	BravaVoHypnotismActivity activity;

	@Before
	public void giveTrackLengths() {
		// The phone's decoder would know these lengths: myhysi 1:35, myhysisi 2:00, myhysisisi 2:30.
		track(R.raw.myhysi, 95000);
		track(R.raw.myhysisi, 120000);
		track(R.raw.myhysisisi, 150000);
	}

	@After
	public void allowExit() {
		// Runs after every test, including those that never trapped exit, so a throwing manager
		// cannot leak into later tests in the same JVM.
		System.setSecurityManager(null);
	}

	/**
	 * The shadow player matches this android.resource URI when the app loads that raw id;
	 * MediaInfo's second argument is the preparation delay, zero here.
	 */
	static void track(int id, int length) {
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.bravavo.mymagichypnotism/" + id),
				new MediaInfo(length, 0));
	}

	void open() {
		// setup() takes the screen through create, start and resume to visible, so a test acts on
		// a fully shown screen.
		controller = Robolectric.buildActivity(BravaVoHypnotismActivity.class).setup();
		activity = controller.get();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		// Idling with no time passing runs work posted by the click before the test reads the
		// screen.
		seconds(0);
	}

	/** Robolectric's clock moves on a little as each tick runs: one idle a second keeps one tick a second. */
	void seconds(int n) {
		// The first idle runs only what is already due, so seconds(0) advances no time.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	void trapExit() {
		// Every permission check passes, so only System.exit is changed: it throws ExitCalled for
		// the test to catch instead of stopping the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled();
			}
		});
	}

	void setPreferences(String seconds, boolean autoExit) {
		// commit() writes synchronously, so the values are stored before open() builds the screen
		// that reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ListPreference", seconds).putBoolean("myCheckBox2", autoExit).commit();
	}

	@Test
	public void opensWithTrackCountdownMenuAndBanner() {
		open();
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdViewLayout);
		// 95000 ms of myhysi shows as 01:35, and 1200 s is the countdown with no preference
		// stored.
		assertEquals("01:35", text(R.id.totaldate));
		assertEquals("leavetime:1200s", text(R.id.setdate));
		ListView menu = activity.findViewById(R.id.mylistview);
		assertEquals(5, menu.getAdapter().getCount());
		assertEquals(activity.getResources().getStringArray(R.array.mylvarr)[4], menu.getAdapter().getItem(4));
	}

	@Test
	public void playTicksSeekBarTimeAndCountdownEverySecond() {
		open();
		click(R.id.play);
		assertTrue(activity.mp.isPlaying());
		seconds(3);
		assertEquals("00:03", text(R.id.currentdate));
		// Progress is in milliseconds, so 3000 divided by 1000 gives 3.
		assertEquals(3, ((SeekBar) activity.findViewById(R.id.sb)).getProgress() / 1000);
		// The countdown drops by four, not three: one tick runs as play starts, then one for each
		// idled second.
		assertEquals("leavetime:1196s", text(R.id.setdate));
	}

	@Test
	public void pauseStopsTheTicksAndPlayResumesWhereItWas() {
		open();
		click(R.id.play);
		seconds(2);
		// By now the countdown is at 1197: 1200, less the tick at play, less two seconds.
		click(R.id.pause);
		assertFalse(activity.mp.isPlaying());
		int position = activity.mp.getCurrentPosition();
		seconds(5);
		// Five paused seconds leave it at 1197, because the ticks stop with playback.
		assertEquals("leavetime:1197s", text(R.id.setdate));
		assertEquals(position, activity.mp.getCurrentPosition());
		click(R.id.play);
		assertTrue(activity.mp.isPlaying());
		seconds(1);
		// Playback resumes from the paused position at 2 s, so one more second shows 00:03.
		assertEquals("00:03", text(R.id.currentdate));
	}

	@Test
	public void nextCyclesTheThreeTracksAndReloadsTheCountdown() {
		open();
		click(R.id.play);
		seconds(5);
		click(R.id.next);
		assertEquals("02:00", text(R.id.totaldate));
		// Next reloads the countdown to 1200 and starts the new track, whose first tick leaves
		// 1199.
		assertEquals("leavetime:1199s", text(R.id.setdate));
		assertTrue(activity.mp.isPlaying());
		click(R.id.next);
		assertEquals("02:30", text(R.id.totaldate));
		click(R.id.next);
		// Three presses of next wrap around from myhysisisi back to myhysi.
		assertEquals("01:35", text(R.id.totaldate));
		seconds(1);
		assertEquals("leavetime:1198s", text(R.id.setdate));
	}

	@Test
	public void stopClearsAndTheNextPlayAndNextStartFromMyhysi() {
		open();
		// Next is pressed with nothing playing, so the track moves on before the stop.
		click(R.id.next);
		seconds(4);
		click(R.id.stop);
		assertFalse(activity.mp.isPlaying());
		assertEquals("00:00", text(R.id.currentdate));
		assertEquals(0, ((SeekBar) activity.findViewById(R.id.sb)).getProgress());
		click(R.id.play);
		// Stop resets the track choice, so play starts again from myhysi and not from the track
		// next had picked.
		assertEquals("01:35", text(R.id.totaldate));
		assertTrue(activity.mp.isPlaying());
		assertEquals("00:00", text(R.id.currentdate));
		click(R.id.stop);
		click(R.id.next);
		// After another stop, next picks the track after myhysi.
		assertEquals("02:00", text(R.id.totaldate));
	}

	@Test
	public void lettingGoOfTheSeekBarMovesPlayback() {
		open();
		click(R.id.play);
		SeekBar sb = activity.findViewById(R.id.sb);
		// 60000 ms is 1:00; the seek takes effect only when the touch ends.
		sb.setProgress(60000);
		shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
		seconds(1);
		assertEquals("01:01", text(R.id.currentdate));
	}

	@Test
	public void playingAgainKeepsOneTickLoop() {
		open();
		click(R.id.play);
		// A second play must not start a second tick loop; with two loops, three seconds would
		// take six off the countdown.
		click(R.id.play);
		String before = text(R.id.setdate);
		seconds(3);
		int left = Integer.parseInt(before.replaceAll("\\D", "")) - 3;
		assertEquals("leavetime:" + left + "s", text(R.id.setdate));
	}

	@Test
	public void countdownEndStopsPlaybackAndStaysWithAutoExitOff() {
		setPreferences("3", false);
		open();
		assertEquals("leavetime:3s", text(R.id.setdate));
		click(R.id.play);
		// The countdown goes 3, then 2 on the tick at play, and reaches 0 two seconds later; five
		// seconds leave room to spare.
		seconds(5);
		assertFalse(activity.mp.isPlaying());
		assertEquals("leavetime:0s", text(R.id.setdate));
		assertEquals("00:00", text(R.id.currentdate));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void countdownEndClosesTheAppWithAutoExitOn() {
		setPreferences("3", true);
		open();
		click(R.id.play);
		// Exit is trapped only after play, so the catch can only come from the countdown end.
		trapExit();
		try {
			seconds(5);
			fail("the countdown end did not exit");
		} catch (ExitCalled expected) {
		}
		assertFalse(activity.mp.isPlaying());
	}

	@Test
	public void backKeyStopsThePlayerAndCloses() {
		open();
		click(R.id.play);
		trapExit();
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("back did not exit");
		} catch (ExitCalled expected) {
		}
		// The player ends in END, the state the shadow reports after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
	}

	@Test
	public void settingsReachTheMainScreenOnResume() {
		open();
		// Menu row 3 opens the settings screen.
		shadowOf((ListView) activity.findViewById(R.id.mylistview)).performItemClick(3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing first lets resume() later run the main screen's onResume, which reads the
		// changed settings.
		controller.pause();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		ListPreference length = (ListPreference) settings.findPreference("ListPreference");
		assertEquals("1200", length.getValue());
		assertEquals("20 minutes", length.getEntry());
		length.setValue("600");
		((CheckBoxPreference) settings.findPreference("myCheckBox1")).setChecked(false);
		controller.resume();
		assertEquals("leavetime:600s", text(R.id.setdate));
		click(R.id.next);
		assertFalse(activity.mp.isLooping());
		// The countdown is reloaded at 600, and the new track's first tick leaves 599.
		assertEquals("leavetime:599s", text(R.id.setdate));
	}

	@Test
	public void getStrTimeGivesMinutesAndSecondsInAnyZone() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// A half-hour offset zone would shift the minutes if getStrTime formatted the duration
			// as a clock time in the default zone.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
			assertEquals("01:35", BravaVoHypnotismActivity.getStrTime(95000));
		} finally {
			// The default zone is restored so that later tests in the same JVM are unaffected.
			TimeZone.setDefault(zone);
		}
	}
}
