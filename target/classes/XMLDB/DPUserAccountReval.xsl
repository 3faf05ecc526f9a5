<?xml version="1.0" encoding="UTF-8"?>
<!-- Import, step 2: copies the account unchanged and marks its values as this year's
     (UsrAcc valUpdID="2006.0", as in a new account). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>

  <xsl:template match="/UsrAcc/@valUpdID">
    <xsl:attribute name="valUpdID">2006.0</xsl:attribute>
  </xsl:template>
</xsl:stylesheet>
