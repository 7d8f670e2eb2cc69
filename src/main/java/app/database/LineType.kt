package app.database

/**
 * Kind of a stored account line; [value] is what the `type` column of `vinci_line` holds.
 */
enum class LineType(val value: String) {
    Landline("landline"),
    NCLandline("nc_landline"),
    Box5G("box5g"),
    Mobile("mobile"),
    OTT("ott"),
    OMT("omt"),
    RMC("rmc")
}
