package unnamed;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.subscription.SbuItem;

import faceapp.aging.ai.face.scanner.R;

/**
 * Retention dialog of the subscription page: offers the given plan once more (its title and
 * subtitle) before the page closes. Yes buys it, no leaves (DialogCallback of the caller).
 */
public final class SbuRetainDialog extends ConfirmDialog {

    private String scene;
    private SbuItem item;

    public SbuRetainDialog(Activity activity) {
        super(activity);
    }

    public SbuRetainDialog setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public SbuRetainDialog setItem(SbuItem item) {
        this.item = item;
        return this;
    }

    @Override
    protected void initContent() {
        super.initContent();
        AppCompatTextView titleView = (AppCompatTextView) findViewById(R.id.title_tv);
        AppCompatTextView messageView = (AppCompatTextView) findViewById(R.id.message_tv);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(item.getTitle());
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(item.getSubtitle());
        setPositiveResource(R.string.dc);
        setNegativeResource(R.string.db);
    }
}
