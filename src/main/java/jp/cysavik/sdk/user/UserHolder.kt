package jp.cysavik.sdk.user

import app.user.User

/** The user the library works for; [user] throws until one is set. */
internal abstract class UserHolder {
    /**
     * Volatile, so a user set on one thread is seen by reads on another.
     */
    @Volatile
    protected var heldUser: User? = null

    val user: User
        get() = heldUser ?: throw IllegalStateException("No user is set")

    fun hasUser(): Boolean = heldUser != null

    class UpdatableUserHolder : UserHolder() {
        fun setUser(user: User) {
            heldUser = user
        }
    }
}
