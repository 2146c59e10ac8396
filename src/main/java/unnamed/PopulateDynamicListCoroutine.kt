/*
 * Builds one quick-menu button per dynamic item and appends them in item order to the dynamic
 * list's root view. It wires D-pad focus between the buttons and the parent button, then shows the
 * list.
 */
package unnamed

import android.view.ContextThemeWrapper
import android.view.View
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import com.telvovia.stb.emu.core.ui.impl.QuickMenuListButton
import com.telvovia.stb.emu.pro.R

internal fun PopulateDynamicListCoroutine(
    items: List<DynamicItem>,
    dynamicList: QuickMenuDynamicList,
    menu: ActivityQuickMenu,
    button: QuickMenuButton
) {
        items.mapIndexed { index, item ->
            val itemButton = QuickMenuListButton(ContextThemeWrapper(menu, R.style.QuickMenu_DynamicList_Item))
            val generatedId = View.generateViewId()
            itemButton.id = generatedId

            // The first item receives focus when moving right from the parent button
            if (index == 0) {
                button.nextFocusRightId = generatedId
                button.nextFocusForwardId = generatedId
            }

            itemButton.nextFocusLeftId = button.id
            // The first item's up target and the last item's down target are the item itself, so
            // focus stops at the list ends; a single item gets both.
            itemButton.nextFocusUpId = if (index == 0) itemButton.id else 0
            itemButton.nextFocusDownId = if (index == items.size - 1) itemButton.id else 0
            itemButton.text = item.title
            itemButton.setChecked(item.checked)
            itemButton.setOnClickListener(DynamicItemClickListener(item, button, dynamicList))
            itemButton.onFocusChangeListener = DynamicItemFocusListener(menu, item)
            dynamicList.binding.rootView.addView(itemButton)
            itemButton
        }

        // The list is shown even when items is empty; in that case the parent button gets no right
        // or forward focus target.
        dynamicList.visibility = View.VISIBLE
    }
