/*
 * Option selector callback: either cancelled or an OptionSelectorItem chosen.
 */
package com.qualetra.app.interfaces;

import com.qualetra.app.network.data.selector.OptionSelectorItem;

public interface IOptionSelectorListener {
    void onCancel();
    void onSelect(OptionSelectorItem item);
}
