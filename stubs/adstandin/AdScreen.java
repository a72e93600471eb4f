// Stand-in helper shared by the Kuaishou and Baidu ad SDK stand-ins (no ad service is had here): the view a
// shown ad puts on screen. It shows the ad's text (text1: tap reports a click) and a skip control (button1);
// its show callback fires when it appears. A splash ends by itself after SPLASH_MILLIS; a dialog ad has a close
// control (button2), and closing the dialog reports its end.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.LongConsumer;

public class AdScreen extends LinearLayout {
    public static final long SPLASH_MILLIS = 3000;

    private final Runnable onShow;
    private final Runnable onEnd;
    private long shownAt;

    /** onSkip gets the milliseconds shown, and may be null for no skip control; onEnd is null but for a splash. */
    public AdScreen(Context context, String text, Runnable onShow, Runnable onClick, LongConsumer onSkip, Runnable onEnd) {
        super(context);
        setOrientation(VERTICAL);
        this.onShow = onShow;
        this.onEnd = onEnd;
        TextView ad = new TextView(context);
        ad.setId(android.R.id.text1);
        ad.setText(text);
        ad.setOnClickListener(v -> onClick.run());
        addView(ad);
        if (onSkip != null) {
            Button skip = button(android.R.id.button1, "Skip");
            skip.setOnClickListener(v -> {
                removeCallbacks(onEnd);
                onSkip.accept(SystemClock.uptimeMillis() - shownAt);
            });
        }
    }

    /** Shows the ad as a dialog on the activity; closing it runs onClose. */
    public static void showDialog(Activity activity, String text, Runnable onShow, Runnable onClick,
                                  LongConsumer onSkip, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        AdScreen screen = new AdScreen(activity, text, onShow, onClick, onSkip, null);
        screen.button(android.R.id.button2, "Close").setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(screen);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    private Button button(int id, String label) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(label);
        addView(button);
        return button;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shownAt = SystemClock.uptimeMillis();
        onShow.run();
        if (onEnd != null) {
            postDelayed(onEnd, SPLASH_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(onEnd);
        super.onDetachedFromWindow();
    }
}
