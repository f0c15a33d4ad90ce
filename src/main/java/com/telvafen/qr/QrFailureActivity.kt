/*
 * Inflates the QR failure screen and, on each start, subscribes the logcat and terms buttons'
 * clicks to QrFailureNavigator instances built with this activity and codes 0 and 1, adding both
 * subscriptions to the inherited disposables.
 */
package com.telvafen.qr

import android.os.Bundle
import core.BaseActivity
import com.jakewharton.rxbinding4.view.clicks
import com.telvafen.syronor.databinding.QrFailureBinding
import io.reactivex.rxjava3.kotlin.plusAssign
import app.result.QrFailureNavigator

class QrFailureActivity : BaseActivity() {
    private var binding: QrFailureBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = QrFailureBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // The binding is cleared here, so the binding!! reads in onStart depend on onStart only
        // running between onCreate and onDestroy.
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        disposables += binding!!.logcatButton.clicks()
            .subscribe(QrFailureNavigator(this, 0))

        disposables.add(
            binding!!.termsButton.clicks()
                .subscribe(QrFailureNavigator(this, 1))
        )
    }
}
