/*
 * Action that clears the view model's lastNumber when run.
 */
package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Action

 class ClearStatusRunnable(private val viewModel: CurrentCallViewModel,type:Int) :
        Action{
     override fun run() {
         viewModel.lastNumber = ""
     }
 }
