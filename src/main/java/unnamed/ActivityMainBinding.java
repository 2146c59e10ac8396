package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telvovia.stb.emu.pro.R;

/** Binding of activity_main: the side drawer around the player, portal, overlays and toolbar. */
public final class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final ListView drawerList;
    public final FrameLayout overlayContainer;
    /** The included video_player_fragment: video container and the portal's web view parent. */
    public final VideoPlayerFragmentBinding mainContent;
    /** The included partial_control_panel with the overlay button bar. */
    public final ControlPanelBinding controlPanel;

    public ActivityMainBinding(View root) {
        super(null, root, 0);
        drawerLayout = (DrawerLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        drawerList = root.findViewById(R.id.drawer_list);
        overlayContainer = root.findViewById(R.id.overlay_container);
        mainContent = DataBindingUtil.bind(root.findViewById(R.id.main_content));
        controlPanel = DataBindingUtil.bind(root.findViewById(R.id.control_panel));
        setRootTag(root);
    }
}
