package com.brareto.architecture.provider

import java.util.HashMap

/** A module's map of provider interface names to the names of their implementing classes. */
interface ProviderRegister {
    fun register(map: HashMap<String, String?>)
}
