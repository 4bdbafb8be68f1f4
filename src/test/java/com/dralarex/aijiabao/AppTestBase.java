package com.dralarex.aijiabao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralarex.aijiabao.fragment.AppointmentFragment;
import com.dralarex.aijiabao.fragment.HomeFragment;
import com.dralarex.aijiabao.fragment.InfoFragment;
import com.dralarex.aijiabao.fragment.MeFragment;
import com.dralarex.aijiabao.fragment.adapter.AppointDetailAdapter;
import com.dralarex.aijiabao.logic.LogicBuilder;
import com.dralarex.aijiabao.ui.login.LoginActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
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
import org.robolectric.shadows.ShadowToast;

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

	/** The intent of the screen the app asked for last, taken off the queue. */
	protected static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activity class that answers the intent, found as the system finds it. */
	protected static String className(Intent intent) {
		if (intent == null) {
			throw new AssertionError("no screen was started");
		}
		if (intent.getComponent() != null) {
			return intent.getComponent().getClassName();
		}
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			throw new AssertionError("nothing answers " + intent);
		}
		return info.activityInfo.name;
	}

	/** The class of the screen the app asked for last, not started. */
	protected static String nextClass() {
		return className(nextIntent());
	}

	/** Starts the screen that the app asked for last, found as the system finds it. */
	@SuppressWarnings("unchecked")
	protected Activity next() throws Exception {
		Intent intent = nextIntent();
		return start((Class<Activity>) Class.forName(className(intent)), intent);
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

	/** Types the mobile and password 123456 into the login screen and clicks login. */
	protected static void clickLogin(Activity login, String mobile) {
		((EditText) login.findViewById(R.id.login_EditTxt1)).setText(mobile);
		((EditText) login.findViewById(R.id.login_EditTxt2)).setText("123456");
		login.findViewById(R.id.login_loginbutton).performClick();
	}

	/** Logs in through the given login screen and waits until it closes. */
	protected static void login(Activity login, String mobile) {
		clickLogin(login, mobile);
		waitFor(login::isFinishing);
	}

	/** Logs in through a newly started login screen. */
	protected void login(String mobile) {
		login(start(LoginActivity.class, null), mobile);
	}

	/** The text of the latest toast. */
	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast and gives its text. */
	protected static String waitToast() {
		waitFor(() -> toast() != null);
		return toast();
	}

	/** Waits until the latest toast says the text. */
	protected static void waitToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	/** The view the list's adapter gives for row i. */
	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** The non-blank texts of row i of the list. */
	protected static List<String> rowTexts(ListView list, int i) {
		List<String> out = texts(row(list, i));
		out.removeIf(String::isBlank);
		return out;
	}

	/** The text of the text view with this id under root. */
	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the text view with this id on the screen. */
	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The date n days from today, as yyyy-MM-dd. */
	protected static String day(int n) {
		return LocalDate.now().plusDays(n).toString();
	}
}
