package app.billing

import p.a.c.q_2
import p.a.c.u_2

object ErrorLogListener : q_2.a {
    override fun a(error: u_2) {
        error.printStackTrace()
        var b= error.message
    }
}
