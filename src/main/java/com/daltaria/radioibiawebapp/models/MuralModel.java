/*
 * Holds one wall message and the name of whoever wrote it. Mural_rv_adapter reads nome and
 * mensagem through the getters.
 */
package com.daltaria.radioibiawebapp.models;

/*
 * Um recado do mural, como o painel devolve em get_mural.
 */
public class MuralModel {

    private int id;
    private String nome;
    private String mensagem;

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
