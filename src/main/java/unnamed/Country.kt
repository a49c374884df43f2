package unnamed

/**
 * A country value whose equality, hash and text form use englishName, id and localizedName.
 */
class Country(val englishName: String, val id: String, val localizedName: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Country) return false

        if (englishName != other.englishName) return false
        if (id != other.id) return false
        if (localizedName != other.localizedName) return false

        return true
    }

    /**
     * Same 31-based combination as equals, so two countries with equal ids but different names are
     * neither equal nor guaranteed equal hashes.
     */
    override fun hashCode(): Int {
        var result = englishName.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + localizedName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Country(englishName=$englishName, id=$id, localizedName=$localizedName)"
    }


}
