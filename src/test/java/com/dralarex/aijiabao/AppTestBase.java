package com.dralarex.aijiabao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralarex.aijiabao.fragment.AppointmentFragment;
import com.dralarex.aijiabao.fragment.HomeFragment;
import com.dralarex.aijiabao.fragment.InfoFragment;
import com.dralarex.aijiabao.fragment.MeFragment;
import com.dralarex.aijiabao.fragment.adapter.AppointDetailAdapter;
import com.dralarex.aijiabao.logic.LogicBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

/**
 * Starts the replacement server for each test, points the app at it, and drives screens the way
 * the app joins them: an intent a screen starts is resolved through the manifest and started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected AppServer server;
	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		// the app keeps singletons in statics; each test starts from none
		for (Class<?> c : new Class<?>[] { LogicBuilder.class, HomeFragment.class, AppointmentFragment.class,
				InfoFragment.class, MeFragment.class, HomeActivity.class, AppointDetailAdapter.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getType() == int.class ? (Object) 0 : null);
				}
			}
		}
		server = AppServer.start(0);
		System.setProperty("aijiabao.server", server.url());
	}

	@After
	public void stopServer() {
		for (ActivityController<?> c : controllers) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed by the app
			}
		}
		server.stop();
		System.clearProperty("aijiabao.server");
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(c);
		idle();
		return c.get();
	}

	/** Starts the screen that the app asked for last, found as the system finds it. */
	@SuppressWarnings("unchecked")
	protected Activity next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen was started");
		}
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				throw new AssertionError("nothing answers " + intent);
			}
			name = info.activityInfo.name;
		}
		return start((Class<Activity>) Class.forName(name), intent);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (requests run on real threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The last code the server sent by SMS to this mobile, read from its log. */
	protected String smsCode(String mobile) {
		Matcher m = Pattern.compile("SMS to " + mobile + ": code (\\d+)").matcher(server.log());
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** The texts of the visible text views under the view, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
