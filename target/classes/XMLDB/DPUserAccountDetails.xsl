<?xml version="1.0" encoding="UTF-8"?>
<!-- Import, step 1: turns last year's account (Year 2005 and 2006) into this year's shape
     (Year 2006 and 2007). The account attributes, Advisor and Organizations are kept, last year's
     Year 2006 entries become this year's Year 2006, Year 2007 starts empty, Year 2005 is dropped. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>
  <xsl:strip-space elements="*"/>

  <xsl:template match="/UsrAcc">
    <xsl:variable name="y" select="Year[@yr='2006']"/>
    <UsrAcc name="" verNo="" fName="" mName="" lName="" tbi="0" suffix="" filingstatus="" ssn="" som="X" valUpdID="2006.0" ZX="0">
      <xsl:copy-of select="@*"/>
      <xsl:choose>
        <xsl:when test="Advisor"><xsl:copy-of select="Advisor"/></xsl:when>
        <xsl:otherwise><Advisor Charities=" " Other=" " ZX="1"/></xsl:otherwise>
      </xsl:choose>
      <xsl:choose>
        <xsl:when test="Organizations"><xsl:copy-of select="Organizations"/></xsl:when>
        <xsl:otherwise><Organizations ZX="2"/></xsl:otherwise>
      </xsl:choose>
      <Year yr="2006" ZX="4">
        <Cash ZX="5"><xsl:copy-of select="$y/Cash/@*[name()!='ZX'] | $y/Cash/node()"/></Cash>
        <NonCash ZX="6"><xsl:copy-of select="$y/NonCash/@*[name()!='ZX'] | $y/NonCash/node()"/></NonCash>
        <OPE ZX="7"><xsl:copy-of select="$y/OPE/@*[name()!='ZX'] | $y/OPE/node()"/></OPE>
        <OtherD ZX="8"><xsl:copy-of select="$y/OtherD/@*[name()!='ZX'] | $y/OtherD/node()"/></OtherD>
      </Year>
      <Year yr="2007" ZX="9"><Cash ZX="10"/><NonCash ZX="11"/><OPE ZX="12"/><OtherD ZX="13"/></Year>
    </UsrAcc>
  </xsl:template>
</xsl:stylesheet>
