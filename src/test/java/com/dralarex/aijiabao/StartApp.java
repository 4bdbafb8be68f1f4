package com.dralarex.aijiabao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dralarex.aijiabao.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the replacement server and the app at its launcher, past the splash to the home
 * screen; saves target/home.png and prints the screen's visible texts. Run with the README's start
 * command (not part of the test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + server.url());
		start(MainActivity.class, null);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Activity home = next();
		waitFor(() -> true);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		View root = home.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + home.getClass().getSimpleName() + ", saved " + png.getAbsolutePath());
		for (String text : texts(root)) {
			System.out.println("  " + text);
		}
	}
}
