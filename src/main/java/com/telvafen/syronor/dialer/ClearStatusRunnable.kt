package com.telvafen.syronor.dialer

 class ClearStatusRunnable(private val viewModel: CurrentCallViewModel,type:Int) :
        y7.a_2{
     override fun run() {
         // Clears the stored last number.
         viewModel.lastNumber = ""
     }
 }
