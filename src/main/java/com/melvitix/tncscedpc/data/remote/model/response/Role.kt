package com.melvitix.tncscedpc.data.remote.model.response

/**
 * The ROLE claim of a UserToken. No caller reads its contents, so it declares no fields and Gson
 * skips the keys inside the claim.
 */
class Role
