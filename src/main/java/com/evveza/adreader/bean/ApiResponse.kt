/*
 * A generic response envelope that holds a numeric code, an optional payload of type T and an
 * optional message.
 */
package com.evveza.adreader.bean

class ApiResponse<T> {
    var code = 0
    var data: T? = null
    var message: String? = null

    constructor()

    constructor(code: Int, data: T, message: String) {
        this.code = code
        this.data = data
        this.message = message
    }
}
