/*
 * A dialog button handler that opens the premium product screen from the home fragment's activity.
 * It ignores which button was pressed and makes no call on the dialog itself.
 */
package app.fragment.home.inject

import android.content.DialogInterface
import android.content.Intent

import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity

class PremiumClickListener(
    private val homeFragments: HomeFragments
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        homeFragments.startActivity(
            Intent(homeFragments.lifecycleActivity, PremiumProductActivity::class.java)
        )
    }
}
