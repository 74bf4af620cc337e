/*
 * Base Fragment that shows AlertDialogs for generic confirmations and for a WebView's JavaScript
 * alert, confirm and prompt calls, and forwards refresh requests to a listener. The three JS
 * dialogs turn messages that contain HTML tags into text through CommonUtils, and every button and
 * cancel path ends by calling confirm or cancel on the given JsResult. The listener is taken in
 * onAttach when the attached context implements FragmentDataListener; otherwise it may be taken
 * from the activity in onViewCreated. It is dropped in onDetach, and notifyDataListener does
 * nothing while none is set. The context field is filled only in onCreateView, so code that reads
 * it earlier finds it unset.
 */
package com.qualetra.app.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qualetra.app.R;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.CommonUtils;

public abstract class BaseDialogFragment extends Fragment {
  /**
   * Assigned from getContext() in onCreateView; it stays null before that call unless a subclass
   * sets it.
   */
  protected Context context;

  /**
   * Resolved in onAttach or onViewCreated and cleared in onDetach, so it is non-null only while a
   * listening host is attached.
   */
  private @Nullable FragmentDataListener dataListener;
  static public final int BRAND_COLUMN_COUNT = 4;
  static public final int THEME_COLUMN_COUNT = 6;

  protected String toHostUrl(String url) {
    return CommonUtils.makeHostUrl(url);
  }

  /**
   * Both buttons forward to the one listener and pass BUTTON_POSITIVE or BUTTON_NEGATIVE as which,
   * so the listener must branch on that argument. A null listener just lets the dialog close. No
   * cancel listener is set, so a back-press dismissal (when isCancelable) reaches no callback.
   * Unlike the JS dialogs, the message always goes through CommonUtils.toHtml.
   */
  protected void showConfirmDialog2(final String title, final String message,
      final String positiveText, final String negativeText, boolean isCancelable, final DialogInterface.OnClickListener listener) {
    DebugLog.debug("++ showConfirmDialog() ");
    // getContext() is null while the fragment is detached, so this must be called only while it is
    // attached.
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
    alertDialogBuilder.setTitle(title).setMessage(CommonUtils.toHtml(message))
          .setCancelable(isCancelable)
          .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              DebugLog.debug("++ onClick() ");
              if (listener != null) {
                listener.onClick(dialog,  DialogInterface.BUTTON_POSITIVE);
              }
            }
          })
          .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              DebugLog.debug("++ onClick() ");
              if (listener != null) {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
              }
            }
          });

    // create alert dialog
    AlertDialog alertDialog = alertDialogBuilder.create();

    // show it
    alertDialog.show();
  }

  /**
   * Alert 창 확장
   */
  protected void showJsAlert3(final Context view, final String message, final JsResult result) {
    DebugLog.debug("++ showJsAlert()");
    DebugLog.debug("message : " + message);

    String changeMessage = message;
    // Plain messages pass through unchanged; tagged ones go through toHtml and are turned back
    // into a String with toString().
    if (CommonUtils.hasHTMLTags(message)) {
      changeMessage = CommonUtils.toHtml(message).toString();
      DebugLog.debug("change message : " + changeMessage);
    }

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view);
    alertDialogBuilder.setTitle("").setMessage(changeMessage) // message
          .setCancelable(true)
          .setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              result.cancel();
            }
          })
          .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              result.confirm();
            }
          });

    // create alert dialog
    AlertDialog alertDialog = alertDialogBuilder.create();

    // show it
    alertDialog.show();
  }

  /**
   * Confirm 창 확장
   */
  protected void showJsConfirm3(final Context view, final String message, final JsResult result) {
    DebugLog.debug("++ showJsConfirm()");
    DebugLog.debug("message : " + message);

    String changeMessage = message;
    if (CommonUtils.hasHTMLTags(message)) {
      changeMessage = CommonUtils.toHtml(message).toString();
      DebugLog.debug("change message : " + changeMessage);
    }

    // create a build and prepare it
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view);
    // setCancelable(false) below blocks back-press and outside-touch dismissal, so the result is
    // always settled through OK or Cancel.
    alertDialogBuilder.setTitle("").setMessage(changeMessage)
          .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int id) {
                    result.confirm();
                  }
                })
          .setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int id) {
                    result.cancel();
                  }
                }).setCancelable(false);

    // create alert dialog
    AlertDialog alertDialog = alertDialogBuilder.create();

    // show it
    alertDialog.show();
  }

  /**
   * Prompt 창 확장
   */
  protected void showJsPrompt3(final Context view, final String message, final String defaultValue,
                              final JsPromptResult result) {
    DebugLog.debug("++ showJsPrompt()");
    DebugLog.debug("message : " + message);

    String changeMessage = message;
    // Same conversion as the alert and confirm dialogs, so the three render messages alike.
    if (CommonUtils.hasHTMLTags(message)) {
      changeMessage = CommonUtils.toHtml(message).toString();
      DebugLog.debug("change message : " + changeMessage);
    }

    final EditText text = new EditText(view);

    // With a null defaultValue the field starts empty.
    if (defaultValue != null) {
      text.setText(defaultValue);
    }

    // create a build and prepare it
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view);
    alertDialogBuilder.setTitle("").setMessage(changeMessage).setCancelable(true).setView(text)
          .setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              result.cancel();
            }
          })
          .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              // Reads the field at click time, so edits made in the dialog are returned; an empty
              // field gives an empty string, not null.
              String v = text.getText().toString();
              result.confirm(v);
            }
          })
          .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              // The Cancel button and a back press both call cancel(), so the page cannot tell
              // them apart.
              result.cancel();
            }
          });

    // create alert dialog
    AlertDialog alertDialog = alertDialogBuilder.create();

    // show it
    alertDialog.show();
  }

  /**
   * Base Interface to enable data communication between the activity and fragments
   */
  public interface FragmentDataListener {
    /**
     * Called to refresh data in the implementing class
     */
    void refreshData();
  }

  /**
   * Notify data listener in attached activity to refresh data
   */
  public void notifyDataListener() {
    // Does nothing when no listener was resolved during attach or view creation.
    if (dataListener == null) return;

    dataListener.refreshData();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    DebugLog.info("TGOOD", "++ onAttach()");

    // When the attach context does not implement the interface, the field is reset to null so no
    // listener from an earlier attachment is kept.
    if (context instanceof FragmentDataListener) {
      dataListener = (FragmentDataListener) context;
      DebugLog.error("TGOOD", ">> onAttach() OnFragmentDataListener has been initialized.");
    }
    else {
      dataListener = null;
      DebugLog.error("TGOOD", ">> onAttach() OnFragmentDataListener is not set yet. Please set it.");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DebugLog.debug("++ onCreate()");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    DebugLog.debug("++ onCreateView() ");
    // Subclasses that override onCreateView must call super, or context stays unset.
    context = getContext();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDetach() {
    super.onDetach();

    DebugLog.info("TGOOD", "++ onDetach()");

    // Cleared so the fragment keeps no reference to the host it was detached from.
    dataListener = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    DebugLog.info("TGOOD", "++ onViewCreated()");

    /**
     * 전달받은 Listener가 없고, 해당 Fragment를 포함하는 Activity가 FragmentDataListener를 구현한 경우
     * dataListener에 Activity를 할당한다.
     */
      if (dataListener == null && getActivity() instanceof FragmentDataListener) {
          dataListener = (FragmentDataListener) getActivity();
          DebugLog.error("TGOOD", ">> onViewCreated() OnFragmentDataListener has been initialized.");
      }
  }
}
