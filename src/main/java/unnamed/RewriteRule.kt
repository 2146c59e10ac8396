package unnamed

/** A rule of the portal client's response rewriting, chosen by kind. */
class RewriteRule(val kind: Int) {
    override fun toString(): String = "RewriteRule($kind)"
}
