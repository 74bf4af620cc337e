/*
 * View binding for the fragment_main layout, with a footer, a progress bar and a web view under a
 * RelativeLayout root. inflate builds the view tree and bind finds the three views by id. bind
 * checks the ids in a fixed order and throws on the first one that is absent, so a returned
 * instance always holds non-null views.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.footer.FooterLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FooterLayout footerLayout;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final MWebview webview;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterLayout footerLayout, @NonNull ProgressBar mainProgressBar,
      @NonNull MWebview webview) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.mainProgressBar = mainProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and the attach is
    // done by hand below; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found;
      // for example, if mainProgressBar is missing, id holds R.id.mainProgressBar when the block
      // exits.
      id = R.id.footerLayout;
      FooterLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      MWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentMainBinding((RelativeLayout) rootView, footerLayout, mainProgressBar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
