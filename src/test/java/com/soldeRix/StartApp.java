package com.soldeRix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: the manifest's LAUNCHER activity, a touch that ends
 * the splash wait, then a click for each view id named in -Dtaps. After each step it prints the
 * screen in front with its texts and saves a screenshot under target/. Run it with
 * mvn test -Dtest=StartApp -Dtaps="preprimary1 wordtour nextbtn".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		App app = new App();
		Intent launch = app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName());
		app.start(SplashScreen.class, launch);
		show(app, 0);
		app.touch();
		app.idle(3000);
		app.follow();
		show(app, 1);
		int step = 2;
		for (String name : System.getProperty("taps", "").trim().split("\\s+")) {
			if (name.isEmpty()) {
				continue;
			}
			System.out.println("tap " + name);
			app.tap(app.app.getResources().getIdentifier(name, "id", app.app.getPackageName()));
			app.idle(5000);
			app.follow();
			show(app, step++);
		}
	}

	static void show(App app, int step) throws Exception {
		Activity screen = app.front();
		StringBuilder texts = new StringBuilder();
		View root = screen.getWindow().getDecorView();
		texts(root, texts);
		System.out.println("screen " + step + ": " + screen.getClass().getSimpleName() + texts);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String file = "target/screen-" + step + "-" + screen.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot " + file);
	}

	static void texts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
