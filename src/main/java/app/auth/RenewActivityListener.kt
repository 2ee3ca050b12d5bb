/*
 * Dialog button listener that starts PremiumProductActivity from the owner activity. The result
 * comes back to that activity under requestCode.
 */
package app.auth

import android.content.DialogInterface
import android.content.Intent
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity

class RenewActivityListener(private val owner: BaseBannerActivity, private val requestCode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.startActivityForResult(
            Intent(
                owner,
                PremiumProductActivity::class.java
            ), requestCode
        )
    }
}
