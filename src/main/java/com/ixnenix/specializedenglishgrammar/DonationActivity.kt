/*
 * Shows donation details and routes three cards through one click handler: two copy stored strings
 * to the clipboard and confirm with a short toast, and one opens an email chooser prefilled for
 * sending proof of a transfer.
 */
package com.ixnenix.specializedenglishgrammar

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

class DonationActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation)

        // The activity itself listens to all three cards, so onClick must branch on each id
        // registered here.
        findViewById<CardView>(R.id.btn_copy_bank_account).setOnClickListener(this)
        findViewById<CardView>(R.id.btn_dotaion_confirmation).setOnClickListener(this)
        findViewById<CardView>(R.id.btn_copy_swift_code).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws here, and ids other than the three registered ones fall through with
        // no action.
        when (v!!.id) {
            R.id.btn_copy_bank_account -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label matches the toast text, and the copied value comes from the
                // string resource rather than from any text shown on the card.
                val clip = ClipData.newPlainText("Number copied", getString(R.string.bank_account_no))
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Number copied", Toast.LENGTH_SHORT).show()
            }
            R.id.btn_copy_swift_code -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Code copied", getString(R.string.swift_code))
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Code copied", Toast.LENGTH_SHORT).show()
            }
            R.id.btn_dotaion_confirmation -> {
                val intent = Intent(Intent.ACTION_SEND)
                // This MIME type narrows the offered targets to apps that handle email messages.
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("donations@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "English Grammar Expert - Donation Confirmation")
                intent.putExtra(Intent.EXTRA_TEXT, "\n\nPlease attach the evidence of your transfer.")
                // The chooser wrapper shows the app picker on every tap instead of reusing a
                // remembered default.
                startActivity(Intent.createChooser(intent, "Choose email client"))
            }
        }
    }
}
