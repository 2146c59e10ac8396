/*
 * Resolves each remote control button of the layout by id in the constructor and exposes it as a
 * final field, so click handlers and the implementation subclass reach the views without further
 * lookups. The class is abstract: the subclass holds the view model, runs the rebinding and tags
 * the root view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/**
 * Binding of fragment_screen_buttons: the remote control buttons and the action button.
 */
public abstract class FragmentScreenButtonsBinding extends ViewDataBinding {
    public final Button buttonOk;
    public final Button buttonLeft;
    public final Button buttonRight;
    public final Button buttonUp;
    public final Button buttonDown;
    public final Button buttonChannelPlus;
    public final Button buttonChannelMinus;
    public final Button buttonPageUp;
    public final Button buttonPageDown;
    public final Button buttonRed;
    public final Button buttonGreen;
    public final Button buttonYellow;
    public final Button buttonBlue;
    public final Button buttonPlayPause;
    public final Button buttonRewind;
    public final Button buttonForward;
    public final Button buttonBack;
    public final Button buttonVolumeUp;
    public final Button buttonVolumeDown;
    public final Button actionButton;

    protected FragmentScreenButtonsBinding(View root) {
        // No binding component and no observed fields are passed; the view model arrives later
        // through setVariable in the subclass.
        super(null, root, 0);
        buttonOk = root.findViewById(R.id.button_ok);
        buttonLeft = root.findViewById(R.id.button_left);
        buttonRight = root.findViewById(R.id.button_right);
        buttonUp = root.findViewById(R.id.button_up);
        buttonDown = root.findViewById(R.id.button_down);
        buttonChannelPlus = root.findViewById(R.id.button_channel_plus);
        buttonChannelMinus = root.findViewById(R.id.button_channel_minus);
        buttonPageUp = root.findViewById(R.id.button_page_up);
        buttonPageDown = root.findViewById(R.id.button_page_down);
        buttonRed = root.findViewById(R.id.button_red);
        buttonGreen = root.findViewById(R.id.button_green);
        buttonYellow = root.findViewById(R.id.button_yellow);
        buttonBlue = root.findViewById(R.id.button_blue);
        // This is the one button the subclass changes: it is shown activated while the view model
        // reports playing.
        buttonPlayPause = root.findViewById(R.id.button_play_pause);
        buttonRewind = root.findViewById(R.id.button_rewind);
        buttonForward = root.findViewById(R.id.button_forward);
        buttonBack = root.findViewById(R.id.button_back);
        buttonVolumeUp = root.findViewById(R.id.button_volume_up);
        buttonVolumeDown = root.findViewById(R.id.button_volume_down);
        // The action button is looked up like the remote keys; an id that the layout lacks leaves
        // its field null.
        actionButton = root.findViewById(R.id.action_button);
    }
}
