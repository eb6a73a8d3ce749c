package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.User

/**
 * Copies each field unchanged into User; no field is renamed or converted.
 */
fun UserDto.toUser(): User {
    return User(
        address = address,
        dob = dob,
        email_id = email_id,
        id = id,
        image = image,
        name = name,
        state = state,
        status = status,
        usertype = usertype,

    )
}
