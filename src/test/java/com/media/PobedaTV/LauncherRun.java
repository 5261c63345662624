/*
 * Resolves the launcher activity through the package manager instead of naming it, runs it through
 * its start-up lifecycle, lays its decor view out at 1280×720 and writes the drawn frame as a PNG.
 * NATIVE graphics mode makes the drawing produce real pixels on the host.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

// The start, not a test: Robolectric plays the host. It builds the manifest's application
// (PobedaTVApp) and the launcher activity the manifest names, then writes a picture of the
// screen to target/start/screen.png. Run: see README ("Start").
@RunWith(RobolectricTestRunner.class)
@Config(application = PobedaTVApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// resolveActivity gives null when no launcher activity matches, and the next line then
		// fails with a NullPointerException.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		System.out.println("launcher: " + launcher.activityInfo.name);
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the screen is fully built
		// before it is drawn.
		Activity activity = Robolectric.buildActivity(type, main).setup().get();
		View screen = activity.getWindow().getDecorView();
		// EXACTLY specs force a 1280×720 size whatever the host display is; layout then places the
		// view at the origin.
		screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1280, 720);
		Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File out = new File("target/start/screen.png");
		// The path is relative to the working directory, and mkdirs creates target/start when it
		// does not exist.
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen: " + out.getAbsolutePath());
	}
}
