package www.ginlong.ac_coupled_android.bean;

/**
 * One entry of assets/Invertor_model.json: an inverter model code (register 0x80E8 as hex text,
 * leading zeros dropped) and its rated power in watts.
 */
public class InverterModeBean {

    private String model;
    private String power;

    public String getModel() {
        return model;
    }

    public String getPower() {
        return power;
    }
}
