/*
 * Immutable set of six unit choices (length, temperature, pressure, weight, time and speed), each
 * kept as a raw byte code, with value equality over all six.
 */
package app.ble.message;

public final class UnitSetting {
     /**
      * Codes are stored as given; none is checked or mapped to a unit here.
      */
     public final byte lengthUnitType;
     public final byte temperatureUnitType;
     public final byte pressureUnitsType;
     public final byte weightUnitType;
     public final byte timeUnitType;
     public final byte speedType;
    public UnitSetting(
        byte lengthUnitType,
        byte temperatureUnitType,
        byte pressureUnitsType,
        byte weightUnitType,
        byte timeUnitType,
        byte speedType
    )
    {
        this.lengthUnitType = lengthUnitType;
        this.temperatureUnitType = temperatureUnitType;
        this.pressureUnitsType = pressureUnitsType;
        this.weightUnitType = weightUnitType;
        this.timeUnitType = timeUnitType;
        this.speedType = speedType;
    }
         @Override
    public boolean equals(Object other) {
      if (this == other)
        return true;
      if (!(other instanceof UnitSetting))
        return false;
      final UnitSetting that = (UnitSetting) other;
      if (this.lengthUnitType != that.lengthUnitType)
        return false;
      if (this.temperatureUnitType != that.temperatureUnitType)
        return false;
      if (this.pressureUnitsType != that.pressureUnitsType)
        return false;
      if (this.weightUnitType != that.weightUnitType)
        return false;
      if (this.timeUnitType != that.timeUnitType)
        return false;
      if (this.speedType != that.speedType)
        return false;
      return true;
    }
         @Override
    public int hashCode() {
      // Byte.hashCode gives the byte's int value, which is folded in field order as 31*result +
      // value. So lengthUnitType 1 with the rest 0 gives 31^5 = 28629151.
      int result = Byte.hashCode(this.lengthUnitType);
      result = 31 * result + Byte.hashCode(this.temperatureUnitType);
      result = 31 * result + Byte.hashCode(this.pressureUnitsType);
      result = 31 * result + Byte.hashCode(this.weightUnitType);
      result = 31 * result + Byte.hashCode(this.timeUnitType);
      result = 31 * result + Byte.hashCode(this.speedType);
      return result;
    }
         @Override
    public String toString() {
      // Codes print as signed decimal bytes, so 0xFF shows as -1.
      return "UnitSetting(lengthUnitType=" + this.lengthUnitType + ", temperatureUnitType=" + this.temperatureUnitType + ", pressureUnitsType=" + this.pressureUnitsType + ", weightUnitType=" + this.weightUnitType + ", timeUnitType=" + this.timeUnitType + ", speedType=" + this.speedType + ')';
    }
}
