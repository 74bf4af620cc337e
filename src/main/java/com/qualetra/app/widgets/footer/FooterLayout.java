package com.qualetra.app.widgets.footer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qualetra.app.MainApplication;
import com.qualetra.app.databinding.LayoutFooterBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.Link;
import com.qualetra.app.network.data.footer.FooterData;
import com.qualetra.app.network.data.footer.FooterInfo;
import com.qualetra.app.network.data.footer.FooterItem;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.util.ArrayList;

public class FooterLayout extends BaseViewLayout implements View.OnClickListener {

    private LayoutFooterBinding binding;

    /**
     * Read at click time, so a listener set after init still receives clicks.
     */
    private IClickItemListener<FooterItem> listener;

    protected String title = "";
    protected String subtitle = "";

    public FooterLayout(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        binding = LayoutFooterBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
        // Fills views right after inflation. A later call to bindFooterData rewrites them, but
        // entries that are now empty keep their earlier text.
        bindFooterData();
    }

    public void bindFooterData() {
        FooterData data = MainApplication.sharedManager().getFooterData();
        ArrayList<FooterInfo> items = data.getCompanyInfo();

        String type, key, value;
        FooterItem item;
        Link link;
        if (items != null) {
            for (FooterInfo info : items) {
                type = info.getInfoType();
                // Types not listed here are skipped. Within each case, an empty key or value
                // leaves the layout's existing text.
                switch (type) {
                    case "CONTACT_FREE": {
                        // 고객센터
                        key = info.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            // The key is wrapped for display: a key "Free" becomes "(Free) ".
                            binding.txtContactFreeTitle.setText(String.format("(%s) ", key));
                        }
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtContactFree.setText(value);
                            // Tagged with type 3, the same type used for CONTACT, so the listener
                            // handles both alike.
                            item = new FooterItem(3, value);
                            binding.txtContactFree.setTag(item);
                            binding.txtContactFree.setOnClickListener(this);
                        }
                        break;
                    }
                    case "ADDRESS": {
                        // 주소
                        key = info.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            binding.txtAddressTitle.setText(key);
                        }
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtAddress.setText(value);
                        }
                        break;
                    }
                    case "TEL_BIZ_REG_NO": {
                        // 통신판매번호
                        key = info.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            binding.txtTelBizRegNoTitle.setText(key);
                        }
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtTelBizRegNo.setText(value);
                        }
                        break;
                    }
                    case "BIZ_REG_NO": {
                        // 사업자번호
                        key = info.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            binding.txtBizRegNoTitle.setText(key);
                        }
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtBizRegNo.setText(value);
                        }
                        link = info.getLink();
                        if (link != null) {
                            // key and value are reused here to hold the link's name and URL.
                            key = link.getName();
                            if (!TextUtils.isEmpty(key)) {
                                binding.txtBizRegNoLink.setText(key);
                            }
                            value = link.getOutptLinkUrl();
                            if (!TextUtils.isEmpty(value)) {
                                // The link opens through type 2, and only when a URL exists. A
                                // name with no URL is shown but not clickable.
                                item = new FooterItem(2, value);
                                binding.txtBizRegNoLink.setTag(item);
                                binding.txtBizRegNoLink.setOnClickListener(this);
                            }
                        }
                        break;
                    }
                    case "NAME": {
                        // 회사명
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtCompanyName.setText(value);
                        }
                        break;
                    }
                    case "CONTACT": {
                        key = info.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            binding.txtContactTitle.setText(key);
                        }
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtContact.setText(value);
                            item = new FooterItem(3, value);
                            binding.txtContact.setTag(item);
                            binding.txtContact.setOnClickListener(this);
                        }
                        break;
                    }
                    case "HOSTING": {
                        key = info.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            binding.txtHostingTitle.setText(key);
                        }
                        value = info.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            binding.txtHosting.setText(value);
                        }
                        break;
                    }
                }
            }
        }

        // COPYRIGHT
        String copyright = data.getCopyright();
        if (!TextUtils.isEmpty(copyright)) {
            binding.txtCopyright.setText(copyright);
        }

        ArrayList<Link> docs = data.getDocsLink();
        // A null list hides the whole block. An empty list shows it with no links filled.
        if (docs == null) {
            binding.layoutDocs.setVisibility(GONE);
        } else {
            binding.layoutDocs.setVisibility(VISIBLE);
            ArrayList<TextView> views = new ArrayList<>();
            views.add(binding.txtDocLink1);
            views.add(binding.txtDocLink2);
            views.add(binding.txtDocLink3);
            views.add(binding.txtDocLink4);
            views.add(binding.txtDocLink5);
            // Only the first five links fit the five fixed views. Any beyond the fifth are
            // ignored.
            for (int i = 0; i < docs.size(); i++) {
                link = docs.get(i);
                key = link.getName();
                value = link.getOutptLinkUrl();
                if (i < views.size()) {
                    if (!TextUtils.isEmpty(key)) {
                        views.get(i).setText(key);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        // key is reused for the output type code, which picks the item type.
                        // "NEW_WIN" gives 1, "POPUP" gives 0, and any other code or null gives 2.
                        key = link.getOutptTpCd();
                        int itemType = 2;
                        if ("NEW_WIN".equals(key)) {
                            itemType = 1;
                        } else if ("POPUP".equals(key)) {
                            itemType = 0;
                        }
                        item = new FooterItem(itemType, value);
                        views.get(i).setTag(item);
                        views.get(i).setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * The values are only stored; nothing in this class reads them.
     */
    public void setTitles(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a FooterItem above have this listener. The null check covers a
        // view with no tag.
        FooterItem item = (FooterItem) v.getTag();
        if (listener != null && item != null) {
            listener.onClickItem(item);
        }
    }

    public void setListener(IClickItemListener<FooterItem> listener) {
        this.listener = listener;
    }

    public FooterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
