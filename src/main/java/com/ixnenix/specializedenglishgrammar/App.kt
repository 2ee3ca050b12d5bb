/*
 * Application subclass that adds nothing beyond BaseApplication's own startup.
 */
package com.ixnenix.specializedenglishgrammar

import app.di.BaseApplication

class App: BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
